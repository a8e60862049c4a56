/*
 * Gives the user subscriptions layout a typed holder for four views: a NotFoundRelativeLayout, a
 * RecyclerView, a SwitchCompat and a Toolbar. The inflate and bind overloads route through
 * variants that take a component, using DataBindingUtil's default component when none is given.
 * Those variants have ViewDataBinding inflate or bind R.layout.activity_user_subscriptions and
 * return it as this type. A concrete subclass supplies the views to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class ActivityUserSubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvCategoriesItems;

  @NonNull
  public final SwitchCompat switchCategorySubscribe;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Views arrive already located and are kept in final fields. The subclass passes slots in this
   * parameter order.
   */
  protected ActivityUserSubscriptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvCategoriesItems,
      SwitchCompat switchCategorySubscribe, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvCategoriesItems = rvCategoriesItems;
    this.switchCategorySubscribe = switchCategorySubscribe;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the views join root; with it false, root, if present, only shapes
    // their layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSubscriptionsBinding>inflateInternal(inflater, R.layout.activity_user_subscriptions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSubscriptionsBinding>inflateInternal(inflater, R.layout.activity_user_subscriptions, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_user_subscriptions instead of inflating anew.
   */
  public static ActivityUserSubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for this layout id is an ActivityUserSubscriptionsBinding.
    return (ActivityUserSubscriptionsBinding)bind(component, view, R.layout.activity_user_subscriptions);
  }
}
