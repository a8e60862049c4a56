/*
 * Holds the single TextView of the item_footer_list_notifications layout and provides the static
 * ways to obtain a binding for it. The inflate overloads without a component fill in
 * DataBindingUtil's default component before reaching inflateInternal with
 * R.layout.item_footer_list_notifications. bind does the same for a view that is already inflated.
 * The subclass supplies tvNotifsLimit through the protected constructor, and the field never
 * changes afterwards.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemFooterListNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNotifsLimit;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to watch; the
   * TextView comes from the subclass's lookup.
   */
  protected ItemFooterListNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNotifsLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotifsLimit = tvNotifsLimit;
  }

  @NonNull
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Differs from the four-argument overload only in using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterListNotificationsBinding>inflateInternal(inflater, R.layout.item_footer_list_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterListNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
    // root.
    return ViewDataBinding.<ItemFooterListNotificationsBinding>inflateInternal(inflater, R.layout.item_footer_list_notifications, null, false, component);
  }

  public static ItemFooterListNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterListNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was made for item_footer_list_notifications.
    return (ItemFooterListNotificationsBinding)bind(component, view, R.layout.item_footer_list_notifications);
  }
}
