/*
 * Declares typed, final references to six views of the item_notifications layout (the ImageView
 * ivLockDelete, the LinearLayout lyBackground, the RelativeLayout notificationsContainer and three
 * TextViews), and builds instances either by inflating that layout or by binding a view already
 * inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_notifications. A
 * subclass supplies the views it finds in the inflated tree.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLockDelete;

  @NonNull
  public final LinearLayout lyBackground;

  @NonNull
  public final TextView notificationsBody;

  @NonNull
  public final RelativeLayout notificationsContainer;

  @NonNull
  public final TextView notificationsDate;

  @NonNull
  public final TextView notificationsTitle;

  /**
   * Three TextView parameters, notificationsBody, notificationsDate and notificationsTitle, are
   * told apart only by position, so a caller must keep this order or the fields point at the wrong
   * views.
   */
  protected ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLockDelete, LinearLayout lyBackground, TextView notificationsBody,
      RelativeLayout notificationsContainer, TextView notificationsDate,
      TextView notificationsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLockDelete = ivLockDelete;
    this.lyBackground = lyBackground;
    this.notificationsBody = notificationsBody;
    this.notificationsContainer = notificationsContainer;
    this.notificationsDate = notificationsDate;
    this.notificationsTitle = notificationsTitle;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // result.
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, null, false, component);
  }

  public static ItemNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an item_notifications layout.
    return (ItemNotificationsBinding)bind(component, view, R.layout.item_notifications);
  }
}
