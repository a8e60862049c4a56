/*
 * Holds a day title and a RecyclerView from the item_timetable_day layout as public final fields.
 * Static factories inflate that layout or bind to a view already inflated from it. The short
 * overloads add DataBindingUtil.getDefaultComponent(), and the rest pass
 * R.layout.item_timetable_day to ViewDataBinding, which returns the concrete subclass that fills
 * the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class ItemTimetableDayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDaysTimetable;

  @NonNull
  public final TextView txtDayTitle;

  /**
   * Called only by subclasses with views taken from the inflated tree. The RecyclerView comes
   * before the title, the reverse of their slots in the concrete class.
   */
  protected ItemTimetableDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDaysTimetable, TextView txtDayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDaysTimetable = rvDaysTimetable;
    this.txtDayTitle = txtDayTitle;
  }

  @NonNull
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params and
    // the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableDayBinding>inflateInternal(inflater, R.layout.item_timetable_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is created detached and without container layout params.
    return ViewDataBinding.<ItemTimetableDayBinding>inflateInternal(inflater, R.layout.item_timetable_day, null, false, component);
  }

  public static ItemTimetableDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimetableDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose tree came from item_timetable_day, as the cast assumes.
    return (ItemTimetableDayBinding)bind(component, view, R.layout.item_timetable_day);
  }
}
