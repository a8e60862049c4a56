/*
 * Typed view holder for the activity_commercial_notification_detail layout. The layout holds an
 * app bar with a collapsing toolbar and a toolbar, a nested scroll view with a content container,
 * three text views and a show-more button. Callers get each view as a final field instead of
 * looking it up by id. The inflate and bind overloads resolve to ViewDataBinding's inflateInternal
 * or bind with this layout resource, using the default binding component when none is passed.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;

abstract public class ActivityCommercialNotificationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNotificationShowMore;

  @NonNull
  public final AppBarLayout notificationAppbar;

  @NonNull
  public final CollapsingToolbarLayout notificationCollapsing;

  @NonNull
  public final RelativeLayout rlNotificationGlobalContent;

  @NonNull
  public final NestedScrollView scrViewNotificationDetail;

  @NonNull
  public final Toolbar tbNotificationDetailToolbar;

  @NonNull
  public final TextView tvBankNotification;

  @NonNull
  public final TextView tvDateFromTo;

  @NonNull
  public final TextView tvNotificationBody;

  /**
   * Parameters follow alphabetical field order, not slot order. The subclass must pass views in
   * this order: for example btnNotificationShowMore comes first even though its binding slot is 9.
   */
  protected ActivityCommercialNotificationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNotificationShowMore, AppBarLayout notificationAppbar,
      CollapsingToolbarLayout notificationCollapsing, RelativeLayout rlNotificationGlobalContent,
      NestedScrollView scrViewNotificationDetail, Toolbar tbNotificationDetailToolbar,
      TextView tvBankNotification, TextView tvDateFromTo, TextView tvNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotificationShowMore = btnNotificationShowMore;
    this.notificationAppbar = notificationAppbar;
    this.notificationCollapsing = notificationCollapsing;
    this.rlNotificationGlobalContent = rlNotificationGlobalContent;
    this.scrViewNotificationDetail = scrViewNotificationDetail;
    this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
    this.tvBankNotification = tvBankNotification;
    this.tvDateFromTo = tvDateFromTo;
    this.tvNotificationBody = tvNotificationBody;
  }

  @NonNull
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is only used to
    // compute layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommercialNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_commercial_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCommercialNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the XML root's layout params are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<ActivityCommercialNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_commercial_notification_detail, null, false, component);
  }

  public static ActivityCommercialNotificationDetailBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_commercial_notification_detail layout; the
    // overload below performs the cast from ViewDataBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCommercialNotificationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommercialNotificationDetailBinding)bind(component, view, R.layout.activity_commercial_notification_detail);
  }
}
