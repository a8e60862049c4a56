/*
 * Gives typed access to the one TextView, itemCalendarDay, of the item_header_calendar_day layout,
 * and creates instances either by inflating that layout or by binding a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id, and a concrete subclass supplies the located view to the constructor.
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

public abstract class ItemHeaderCalendarDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCalendarDay;

  /**
   * Takes the view already found in the inflated tree; the field is final, so it stays fixed for
   * the binding's life.
   */
  protected ItemHeaderCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCalendarDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendarDay = itemCalendarDay;
  }

  @NonNull
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<ItemHeaderCalendarDayBinding>inflateInternal(inflater, R.layout.item_header_calendar_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarDayBinding>inflateInternal(inflater, R.layout.item_header_calendar_day, null, false, component);
  }

  public static ItemHeaderCalendarDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderCalendarDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderCalendarDayBinding)bind(component, view, R.layout.item_header_calendar_day);
  }
}
