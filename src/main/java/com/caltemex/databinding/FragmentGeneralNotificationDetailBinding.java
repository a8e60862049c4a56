/*
 * Holds the views of fragment_general_notification_detail: an AppBarLayout with a
 * CollapsingToolbarLayout, two images, a toolbar, a NestedScrollView, a title and body TextView
 * and a finish button. The static inflate overloads create the binding for that layout id and
 * attach it to a parent only when asked, and bind wraps a view already inflated from it. Overloads
 * without a component supply DataBindingUtil's default one. The subclass finds each view by id and
 * passes it to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentGeneralNotificationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView imgLogoDet;

  @NonNull
  public final ImageView imgPushGeneral;

  @NonNull
  public final AppBarLayout notificationAppbar;

  @NonNull
  public final CollapsingToolbarLayout notificationCollapsing;

  @NonNull
  public final NestedScrollView scrViewNotificationDetail;

  @NonNull
  public final Toolbar tbNotificationDetailToolbar;

  @NonNull
  public final TextView tvNotifTitle;

  @NonNull
  public final TextView tvNotificationBody;

  /**
   * Parameters are ordered by field name, so btnFinish is first even though the app bar holds slot
   * 1 in the subclass's id table.
   */
  protected FragmentGeneralNotificationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, ImageView imgLogoDet, ImageView imgPushGeneral,
      AppBarLayout notificationAppbar, CollapsingToolbarLayout notificationCollapsing,
      NestedScrollView scrViewNotificationDetail, Toolbar tbNotificationDetailToolbar,
      TextView tvNotifTitle, TextView tvNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.imgLogoDet = imgLogoDet;
    this.imgPushGeneral = imgPushGeneral;
    this.notificationAppbar = notificationAppbar;
    this.notificationCollapsing = notificationCollapsing;
    this.scrViewNotificationDetail = scrViewNotificationDetail;
    this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
    this.tvNotifTitle = tvNotifTitle;
    this.tvNotificationBody = tvNotificationBody;
  }

  /**
   * Uses the default component. With a non-null root and attachToRoot false, root only supplies
   * layout params for the inflated root view.
   */
  @NonNull
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeneralNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_general_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, using the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentGeneralNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeneralNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_general_notification_detail, null, false, component);
  }

  public static FragmentGeneralNotificationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for the view, so the view must be the root of
   * fragment_general_notification_detail.
   */
  @Deprecated
  public static FragmentGeneralNotificationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGeneralNotificationDetailBinding)bind(component, view, R.layout.fragment_general_notification_detail);
  }
}
