/*
 * Declares typed handles for the fragment_timetable layout: the toolbar, the calendar header with
 * month and year text, the toggle image, the calendar view, the empty-section text, the list and
 * the NotFoundRelativeLayout. It also provides static factories to inflate or bind it. Every
 * inflate overload reaches inflateInternal with R.layout.fragment_timetable; the short forms add
 * DataBindingUtil's default component. The bind overloads cast the binding tied to an inflated
 * root. The nine final fields are set once by the subclass constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class FragmentTimetableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOpenCloseCalendar;

  /**
   * The calendar widget comes from the materialcalendarview library.
   */
  @NonNull
  public final MaterialCalendarView itemCalendar;

  @NonNull
  public final LinearLayout llCalendarHeader;

  @NonNull
  public final TextView monthName;

  /**
   * Typed to the app's own NotFoundRelativeLayout, so the layout must declare that class for the
   * cast in the subclass to hold.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvTimetable;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvNoSectionData;

  @NonNull
  public final TextView yearNumber;

  /**
   * Parameters run alphabetically by field name, not in layout order; the subclass passes each
   * from its mapped slot.
   */
  protected FragmentTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOpenCloseCalendar, MaterialCalendarView itemCalendar,
      LinearLayout llCalendarHeader, TextView monthName, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvTimetable, Toolbar tbToolbar, TextView tvNoSectionData, TextView yearNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOpenCloseCalendar = imgOpenCloseCalendar;
    this.itemCalendar = itemCalendar;
    this.llCalendarHeader = llCalendarHeader;
    this.monthName = monthName;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvTimetable = rvTimetable;
    this.tbToolbar = tbToolbar;
    this.tvNoSectionData = tvNoSectionData;
    this.yearNumber = yearNumber;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, which then must not be null.
    return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent; the caller adds the root view.
    return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, null, false, component);
  }

  public static FragmentTimetableBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from fragment_timetable or the cast fails.
    return (FragmentTimetableBinding)bind(component, view, R.layout.fragment_timetable);
  }
}
