/*
 * Gives typed access to the promo widget item layout. The layout holds an inner RelativeLayout, a
 * top image, a promo icon, and title, subtitle and days-left TextViews. A subclass finds these
 * views and passes them in, and the protected constructor keeps them in final fields for direct
 * access. The root view is not among them; the implementation keeps it privately. All static
 * overloads inflate or bind R.layout.promos_widget_item_layout, with DataBindingUtil supplying the
 * default component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class PromosWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView ivTopPromoImage;

  /**
   * This is an inner container, not the root; the implementation holds the root separately.
   */
  @NonNull
  public final RelativeLayout rlGlobalCardContent;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvPromoSubTitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Two ImageViews and three TextViews share types, so argument position alone decides which field
   * each view lands in. A swapped call still compiles.
   */
  protected PromosWidgetItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icPromo, ImageView ivTopPromoImage,
      RelativeLayout rlGlobalCardContent, TextView tvDaysLeft, TextView tvPromoSubTitle,
      TextView tvPromoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPromo = icPromo;
    this.ivTopPromoImage = ivTopPromoImage;
    this.rlGlobalCardContent = rlGlobalCardContent;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  @NonNull
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload, so both paths build the
    // same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and without parent
    // layout parameters.
    return ViewDataBinding.<PromosWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_item_layout, null, false, component);
  }

  public static PromosWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view's layout is promos_widget_item_layout, because that id
    // selects the binding class.
    return (PromosWidgetItemLayoutBinding)bind(component, view, R.layout.promos_widget_item_layout);
  }
}
