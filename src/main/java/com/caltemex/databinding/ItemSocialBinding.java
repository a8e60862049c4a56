/*
 * Exposes the seven views of the item_social layout, which include an image, title and id texts,
 * and a container for a trailing icon, through the ViewDataBinding base class. The layout declares
 * no bindable variables, so the class only holds view references. The static inflate overloads
 * create a new tree, and bind attaches to an existing one; both pass item_social's resource id to
 * ViewDataBinding helpers.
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

public abstract class ItemSocialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFullTextNext;

  @NonNull
  public final ImageView imgSocialType;

  @NonNull
  public final ImageView itemFullTextMoreIcon;

  @NonNull
  public final CardView itemSocialContainer;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TextView txtSocialId;

  @NonNull
  public final TextView txtSocialTitle;

  /**
   * Called by the concrete subclass with views resolved from the inflated root. Each final field
   * is assigned exactly once, so references stay fixed for the binding's lifetime.
   */
  protected ItemSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullTextNext, ImageView imgSocialType, ImageView itemFullTextMoreIcon,
      CardView itemSocialContainer, TextView testView, TextView txtSocialId,
      TextView txtSocialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullTextNext = flFullTextNext;
    this.imgSocialType = imgSocialType;
    this.itemFullTextMoreIcon = itemFullTextMoreIcon;
    this.itemSocialContainer = itemSocialContainer;
    this.testView = testView;
    this.txtSocialId = txtSocialId;
    this.txtSocialTitle = txtSocialTitle;
  }

  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false produces a detached root without container layout
    // parameters.
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, null, false, component);
  }

  public static ItemSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_social layout.
    return (ItemSocialBinding)bind(component, view, R.layout.item_social);
  }
}
