/*
 * Gives typed access to the seven views of the item_notifications_commercial layout through the
 * ViewDataBinding base class. Callers get an instance in one of two ways: they inflate the layout
 * with one of the static inflate overloads, or they attach to a view that is already inflated with
 * bind. Both paths pass this layout's resource id to ViewDataBinding helpers, and the concrete
 * subclass fills the final view fields. The layout declares no bindable variables, so the binding
 * only exposes views.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemNotificationsCommercialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyBackground;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView notificationsBody;

  @NonNull
  public final RelativeLayout notificationsCommContainer;

  @NonNull
  public final TextView notificationsDate;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final TextView tvBankNotification;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. Each field is
   * assigned once and never reassigned, so view references held by callers stay valid for the
   * binding's lifetime.
   */
  protected ItemNotificationsCommercialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyBackground, LinearLayout lyContent,
      TextView notificationsBody, RelativeLayout notificationsCommContainer,
      TextView notificationsDate, TextView notificationsTitle, TextView tvBankNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyBackground = lyBackground;
    this.lyContent = lyContent;
    this.notificationsBody = notificationsBody;
    this.notificationsCommContainer = notificationsCommContainer;
    this.notificationsDate = notificationsDate;
    this.notificationsTitle = notificationsTitle;
    this.tvBankNotification = tvBankNotification;
  }

  /**
   * Passes the component set through DataBindingUtil, which is null when no default component has
   * been registered.
   */
  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemNotificationsCommercialBinding>inflateInternal(inflater, R.layout.item_notifications_commercial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationsCommercialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that has no layout parameters
    // from a container.
    return ViewDataBinding.<ItemNotificationsCommercialBinding>inflateInternal(inflater, R.layout.item_notifications_commercial, null, false, component);
  }

  public static ItemNotificationsCommercialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsCommercialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_notifications_commercial layout for the lookup to
    // produce this binding type.
    return (ItemNotificationsCommercialBinding)bind(component, view, R.layout.item_notifications_commercial);
  }
}
