/*
 * Gives typed access to the eleven views with ids in the user-inbox detail layout: an app bar with
 * a collapsing toolbar, and a scrolling body of text and image views. It also offers static
 * factories that inflate activity_user_inbox_detail or bind a view already inflated from it. The
 * factories without a component fetch DataBindingUtil's default one and forward to the overloads
 * that take it. Those overloads call the library with the layout id, so the matching subclass
 * fills the fields through the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;

/**
 * Abstract: only a subclass can supply the views, and callers read the public final fields after
 * inflate or bind.
 */
public abstract class ActivityUserInboxDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgNotifUserInbox;

  @NonNull
  public final android.widget.RelativeLayout rlUserNotificationGlobalContent;

  @NonNull
  public final android.widget.RelativeLayout rlUserNotificationUrl;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrViewUserNotificationDetail;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tbUserNotificationDetailToolbar;

  @NonNull
  public final android.widget.TextView tvDateFromTo;

  @NonNull
  public final android.widget.TextView tvUserNotificationBody;

  @NonNull
  public final android.widget.TextView tvUserNotificationTitle;

  @NonNull
  public final android.widget.TextView tvUserNotificationUrl;

  /**
   * The app bar and collapsing layout are separate fields, so code can reach either view directly.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout userNotificationAppbar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout userNotificationCollapsing;

  /**
   * Arguments arrive in alphabetical order of field name, with several TextViews in a row. A
   * subclass that passes them in the wrong order still compiles but wires the wrong text views.
   */
  protected ActivityUserInboxDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgNotifUserInbox, RelativeLayout rlUserNotificationGlobalContent,
      RelativeLayout rlUserNotificationUrl, NestedScrollView scrViewUserNotificationDetail,
      Toolbar tbUserNotificationDetailToolbar, TextView tvDateFromTo,
      TextView tvUserNotificationBody, TextView tvUserNotificationTitle,
      TextView tvUserNotificationUrl, AppBarLayout userNotificationAppbar,
      CollapsingToolbarLayout userNotificationCollapsing) {
    // The subclass passes 0 here, so the base class tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNotifUserInbox = imgNotifUserInbox;
    this.rlUserNotificationGlobalContent = rlUserNotificationGlobalContent;
    this.rlUserNotificationUrl = rlUserNotificationUrl;
    this.scrViewUserNotificationDetail = scrViewUserNotificationDetail;
    this.tbUserNotificationDetailToolbar = tbUserNotificationDetailToolbar;
    this.tvDateFromTo = tvDateFromTo;
    this.tvUserNotificationBody = tvUserNotificationBody;
    this.tvUserNotificationTitle = tvUserNotificationTitle;
    this.tvUserNotificationUrl = tvUserNotificationUrl;
    this.userNotificationAppbar = userNotificationAppbar;
    this.userNotificationCollapsing = userNotificationCollapsing;
  }

  @NonNull
  public static ActivityUserInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The tree is attached to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The library inflates this fixed layout and returns its mapped subclass.
    return androidx.databinding.ViewDataBinding.<ActivityUserInboxDetailBinding>inflateInternal(inflater, R.layout.activity_user_inbox_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null root and attachToRoot false, the caller must place the returned root view
    // itself.
    return androidx.databinding.ViewDataBinding.<ActivityUserInboxDetailBinding>inflateInternal(inflater, R.layout.activity_user_inbox_detail, null, false, component);
  }

  /**
   * Use this when the view was already inflated from this layout.
   */
  public static ActivityUserInboxDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInboxDetailBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id lets the library match the view to this binding class; the cast holds only for
    // that layout.
    return (ActivityUserInboxDetailBinding)bind(component, view, R.layout.activity_user_inbox_detail);
  }
}
