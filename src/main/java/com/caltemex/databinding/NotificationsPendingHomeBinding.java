/*
 * Exposes the views of the pending-notifications home layout as typed fields: two images and the
 * container that holds them. It provides static factories to inflate
 * R.layout.notifications_pending_home or bind an existing view. Overloads without a component fill
 * in DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with that layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class NotificationsPendingHomeBinding extends ViewDataBinding {
  /**
   * Both image fields are filled by the subclass from the mapped view slots, not looked up here.
   */
  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView ivNotif;

  @NonNull
  public final RelativeLayout rlNotifsPendingHome;

  /**
   * No nested bindings are registered, because this layout exposes only plain views.
   */
  protected NotificationsPendingHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgNotifications, ImageView ivNotif,
      RelativeLayout rlNotifsPendingHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNotifications = imgNotifications;
    this.ivNotif = ivNotif;
    this.rlNotifsPendingHome = rlNotifsPendingHome;
  }

  @NonNull
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, the same as passing null and false to the four-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; root may be null when it is not.
    return ViewDataBinding.<NotificationsPendingHomeBinding>inflateInternal(inflater, R.layout.notifications_pending_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationsPendingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller decides where the returned root view
    // goes.
    return ViewDataBinding.<NotificationsPendingHomeBinding>inflateInternal(inflater, R.layout.notifications_pending_home, null, false, component);
  }

  @NonNull
  public static NotificationsPendingHomeBinding bind(@NonNull View view) {
    // Uses the default component, then resolves the view through the
    // R.layout.notifications_pending_home mapping.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPendingHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a notifications_pending_home tree, or the mapper will not
    // return this binding type for it.
    return (NotificationsPendingHomeBinding)bind(component, view, R.layout.notifications_pending_home);
  }
}
