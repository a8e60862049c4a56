/*
 * Typed view holder for the activity_custom_dashboard layout: an app bar with a toolbar, three
 * title text views, two separator views and four RecyclerViews. Fields are final and set once by
 * the constructor, so each always points at the view found when the binding was built. Every
 * inflate and bind overload lands in ViewDataBinding's inflateInternal or bind with this layout
 * resource. The default binding component is substituted when none is passed.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;

abstract public class ActivityCustomDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Both separators are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View customSeparator;

  @NonNull
  public final View customSeparatorBottom;

  /**
   * The four RecyclerView fields are separate lists. Each needs its own adapter and layout manager
   * from the caller before it shows anything.
   */
  @NonNull
  public final RecyclerView rvWidgetsAct;

  @NonNull
  public final RecyclerView rvWidgetsBlockBottom;

  @NonNull
  public final RecyclerView rvWidgetsBlockTop;

  @NonNull
  public final RecyclerView rvWidgetsDeact;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtTitleActives;

  @NonNull
  public final TextView txtTitleCustom;

  @NonNull
  public final TextView txtTitleDeactives;

  /**
   * Arguments follow alphabetical field order. The subclass must supply the matching slot for each
   * position, so appBar always comes first and txtTitleDeactives last.
   */
  protected ActivityCustomDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, View customSeparator, View customSeparatorBottom,
      RecyclerView rvWidgetsAct, RecyclerView rvWidgetsBlockBottom, RecyclerView rvWidgetsBlockTop,
      RecyclerView rvWidgetsDeact, Toolbar tbToolbar, TextView txtTitleActives,
      TextView txtTitleCustom, TextView txtTitleDeactives) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.customSeparator = customSeparator;
    this.customSeparatorBottom = customSeparatorBottom;
    this.rvWidgetsAct = rvWidgetsAct;
    this.rvWidgetsBlockBottom = rvWidgetsBlockBottom;
    this.rvWidgetsBlockTop = rvWidgetsBlockTop;
    this.rvWidgetsDeact = rvWidgetsDeact;
    this.tbToolbar = tbToolbar;
    this.txtTitleActives = txtTitleActives;
    this.txtTitleCustom = txtTitleCustom;
    this.txtTitleDeactives = txtTitleDeactives;
  }

  @NonNull
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomDashboardBinding>inflateInternal(inflater, R.layout.activity_custom_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the XML root's layout params are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<ActivityCustomDashboardBinding>inflateInternal(inflater, R.layout.activity_custom_dashboard, null, false, component);
  }

  public static ActivityCustomDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCustomDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is from the general ViewDataBinding returned by bind; view should be the root of an
    // inflated activity_custom_dashboard layout.
    return (ActivityCustomDashboardBinding)bind(component, view, R.layout.activity_custom_dashboard);
  }
}
