/*
 * Exposes the three views of item_header_calendar_today that carry ids (the itemCalendarDayOfWeek
 * and itemCalendarToday TextViews and the lyRoundedDayOfWeek LinearLayout), and builds instances
 * by inflating that layout or binding a view already inflated from it. Each short overload fills
 * in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload with a
 * component parameter, which passes the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The subclass constructor passes the views in the parameter order below,
 * which is alphabetical by field and differs from their slot order in the mapped array.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemHeaderCalendarTodayBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCalendarDayOfWeek;

  @NonNull
  public final TextView itemCalendarToday;

  @NonNull
  public final LinearLayout lyRoundedDayOfWeek;

  /**
   * Stores each view once; the fields are final and reference the same objects as the inflated
   * tree.
   */
  protected ItemHeaderCalendarTodayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemCalendarDayOfWeek, TextView itemCalendarToday,
      LinearLayout lyRoundedDayOfWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendarDayOfWeek = itemCalendarDayOfWeek;
    this.itemCalendarToday = itemCalendarToday;
    this.lyRoundedDayOfWeek = lyRoundedDayOfWeek;
  }

  @NonNull
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderCalendarTodayBinding>inflateInternal(inflater, R.layout.item_header_calendar_today, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<ItemHeaderCalendarTodayBinding>inflateInternal(inflater, R.layout.item_header_calendar_today, null, false, component);
  }

  public static ItemHeaderCalendarTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderCalendarTodayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderCalendarTodayBinding)bind(component, view, R.layout.item_header_calendar_today);
  }
}
