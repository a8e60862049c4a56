/*
 * Exposes eight views of item_mycalendar_event (an ImageView, a LinearLayout, the RelativeLayout
 * rlEventGlobal, four TextViews and the plain View vSeparator), and builds instances by inflating
 * that layout or binding a view already inflated from it. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.item_mycalendar_event to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * subclass hands all views to the constructor in its alphabetical parameter order.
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

public abstract class ItemMycalendarEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final LinearLayout llTitleTextIcon;

  @NonNull
  public final RelativeLayout rlEventGlobal;

  @NonNull
  public final TextView tvFromHour;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToHour;

  @NonNull
  public final TextView tvTypeEvent;

  /**
   * Declared as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Four TextView parameters sit side by side, so a subclass that swaps two still compiles; the
   * order must stay tvFromHour, tvTitle, tvToHour, tvTypeEvent.
   */
  protected ItemMycalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCircle, LinearLayout llTitleTextIcon, RelativeLayout rlEventGlobal,
      TextView tvFromHour, TextView tvTitle, TextView tvToHour, TextView tvTypeEvent,
      View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.llTitleTextIcon = llTitleTextIcon;
    this.rlEventGlobal = rlEventGlobal;
    this.tvFromHour = tvFromHour;
    this.tvTitle = tvTitle;
    this.tvToHour = tvToHour;
    this.tvTypeEvent = tvTypeEvent;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMycalendarEventBinding>inflateInternal(inflater, R.layout.item_mycalendar_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMycalendarEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ItemMycalendarEventBinding>inflateInternal(inflater, R.layout.item_mycalendar_event, null, false, component);
  }

  public static ItemMycalendarEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMycalendarEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_mycalendar_event layout.
    return (ItemMycalendarEventBinding)bind(component, view, R.layout.item_mycalendar_event);
  }
}
