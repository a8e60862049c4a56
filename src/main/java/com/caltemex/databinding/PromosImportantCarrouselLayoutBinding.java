/*
 * Exposes the views of a single highlighted-promotion carrousel item: a background image, an icon,
 * a title, a days-left label, an overlay view and the card that holds them. It provides factories
 * that inflate R.layout.promos_important_carrousel_layout or bind an existing view. Overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind with that layout id. The layout
 * has no includes, so the constructor only stores the views it receives.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class PromosImportantCarrouselLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView itemCarrouselBg;

  @NonNull
  public final CardView itemCarrouselContent;

  @NonNull
  public final TextView itemCarrouselTitle;

  /**
   * Typed only as View, so code that uses it can rely solely on the base View API.
   */
  @NonNull
  public final View overAlpha;

  @NonNull
  public final TextView tvDaysLeft;

  /**
   * The subclass supplies each view from its mapped slot. No nested bindings are registered
   * because the layout has no includes.
   */
  protected PromosImportantCarrouselLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icPromo, ImageView itemCarrouselBg,
      CardView itemCarrouselContent, TextView itemCarrouselTitle, View overAlpha,
      TextView tvDaysLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPromo = icPromo;
    this.itemCarrouselBg = itemCarrouselBg;
    this.itemCarrouselContent = itemCarrouselContent;
    this.itemCarrouselTitle = itemCarrouselTitle;
    this.overAlpha = overAlpha;
    this.tvDaysLeft = tvDaysLeft;
  }

  @NonNull
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.promos_important_carrousel_layout and attaches it to root only if
    // attachToRoot is true.
    return ViewDataBinding.<PromosImportantCarrouselLayoutBinding>inflateInternal(inflater, R.layout.promos_important_carrousel_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromosImportantCarrouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller places the returned root view.
    return ViewDataBinding.<PromosImportantCarrouselLayoutBinding>inflateInternal(inflater, R.layout.promos_important_carrousel_layout, null, false, component);
  }

  @NonNull
  public static PromosImportantCarrouselLayoutBinding bind(@NonNull View view) {
    // Resolves the view with the default component through the layout id mapping.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosImportantCarrouselLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a promos_important_carrousel_layout tree for this cast to hold.
    return (PromosImportantCarrouselLayoutBinding)bind(component, view, R.layout.promos_important_carrousel_layout);
  }
}
