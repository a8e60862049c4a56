/*
 * Exposes six views of the item_super_promo layout as public final fields: a card, a close
 * container, an icon, a background image and two text views. Static factories inflate the layout
 * or bind to a view already inflated from it. The shorter overloads add
 * DataBindingUtil.getDefaultComponent() and forward. The component-taking overloads pass
 * R.layout.item_super_promo to ViewDataBinding, which returns the concrete subclass that supplies
 * the views.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemSuperPromoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSuperPromo;

  @NonNull
  public final FrameLayout flSuperPromoClose;

  @NonNull
  public final ImageView icSuperPromo;

  @NonNull
  public final ImageView ivSuperPromoBackground;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Subclasses must pass views in exactly this order. Two ImageViews and two TextViews sit side by
   * side, so swapping either pair still compiles but wires the wrong view to a field.
   */
  protected ItemSuperPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSuperPromo, FrameLayout flSuperPromoClose, ImageView icSuperPromo,
      ImageView ivSuperPromoBackground, TextView testView, TextView tvPromoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSuperPromo = cvSuperPromo;
    this.flSuperPromoClose = flSuperPromoClose;
    this.icSuperPromo = icSuperPromo;
    this.ivSuperPromoBackground = ivSuperPromoBackground;
    this.testView = testView;
    this.tvPromoTitle = tvPromoTitle;
  }

  @NonNull
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies layout
    // params and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides both the XML that is inflated and the binding class that comes
    // back.
    return ViewDataBinding.<ItemSuperPromoBinding>inflateInternal(inflater, R.layout.item_super_promo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view is detached and has no container layout params.
    return ViewDataBinding.<ItemSuperPromoBinding>inflateInternal(inflater, R.layout.item_super_promo, null, false, component);
  }

  public static ItemSuperPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from item_super_promo.
    return (ItemSuperPromoBinding)bind(component, view, R.layout.item_super_promo);
  }
}
