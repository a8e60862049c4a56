/*
 * Exposes five views of the events widget item layout: a background image, a CardView, date and
 * title texts, and a RelativeLayout. The protected constructor receives them already located in
 * the inflated hierarchy and stores them in final fields, so they stay fixed for the binding's
 * life. The inflate overloads create a fresh hierarchy from events_widget_item_layout, with either
 * DataBindingUtil's default binding component or an explicit one. bind wraps an existing view.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class EventsWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemEventBg;

  @NonNull
  public final CardView itemEventContent;

  @NonNull
  public final TextView itemEventDate;

  @NonNull
  public final TextView itemEventTitle;

  @NonNull
  public final RelativeLayout rlGlobalCardContent;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and the view arguments arrive in the
   * order of the fields above.
   */
  protected EventsWidgetItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemEventBg, CardView itemEventContent,
      TextView itemEventDate, TextView itemEventTitle, RelativeLayout rlGlobalCardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEventBg = itemEventBg;
    this.itemEventContent = itemEventContent;
    this.itemEventDate = itemEventDate;
    this.itemEventTitle = itemEventTitle;
    this.rlGlobalCardContent = rlGlobalCardContent;
  }

  @NonNull
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters, and the caller must attach
    // the result.
    return ViewDataBinding.<EventsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.events_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EventsWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.events_widget_item_layout, null, false, component);
  }

  public static EventsWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsWidgetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class, and the result is cast to this
    // type.
    return (EventsWidgetItemLayoutBinding)bind(component, view, R.layout.events_widget_item_layout);
  }
}
