/*
 * Gives typed access to the promos widget layout. Inside its root RelativeLayout, the layout
 * embeds frame_not_found_loader as a nested binding, next to a title TextView, a see-all TextView
 * and a RecyclerView of promotions. The protected constructor stores the located views and the
 * nested binding, then registers itself as the nested binding's container. The static overloads
 * inflate or bind R.layout.promos_widget_layout, filling in the default component when none is
 * given.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class PromosWidgetLayoutBinding extends ViewDataBinding {
  /**
   * This is a full binding of the included layout, not a plain view; its child views are reached
   * through this object's own fields.
   */
  @NonNull
  public final FrameNotFoundLoaderBinding framePromosLoader;

  /**
   * This is the layout's root view.
   */
  @NonNull
  public final RelativeLayout rlPromosWidget;

  @NonNull
  public final RecyclerView rvPromotions;

  @NonNull
  public final TextView txtWidgetSeeAll;

  @NonNull
  public final TextView txtWidgetTitle;

  protected PromosWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding framePromosLoader, RelativeLayout rlPromosWidget,
      RecyclerView rvPromotions, TextView txtWidgetSeeAll, TextView txtWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framePromosLoader = framePromosLoader;
    // Must follow the assignment above: it registers this binding as the container of the included
    // one, so the nested binding's rebinds are coordinated through this parent.
    setContainedBinding(this.framePromosLoader);
    this.rlPromosWidget = rlPromosWidget;
    this.rvPromotions = rvPromotions;
    this.txtWidgetSeeAll = txtWidgetSeeAll;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  @NonNull
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so every inflate path ends in inflateInternal for the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosWidgetLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<PromosWidgetLayoutBinding>inflateInternal(inflater, R.layout.promos_widget_layout, null, false, component);
  }

  public static PromosWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from promos_widget_layout, whose id selects the
    // binding class.
    return (PromosWidgetLayoutBinding)bind(component, view, R.layout.promos_widget_layout);
  }
}
