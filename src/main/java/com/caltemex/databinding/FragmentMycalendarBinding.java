/*
 * Holds typed references to the three id'd views of the calendar layout, a title TextView, an
 * events RecyclerView and a NotFoundRelativeLayout, and obtains them by inflating
 * R.layout.fragment_mycalendar or by binding an existing view. The public overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding helpers that pick the concrete subclass. The constructor only stores the
 * views in final public fields.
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
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentMycalendarBinding extends ViewDataBinding {
  /**
   * The static type is the app's own NotFoundRelativeLayout, so the subclass casts slot 3 to that
   * class.
   */
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * _localFieldCount is handed to the base; the subclass passes 0 because nothing is observed.
   */
  protected FragmentMycalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvEvents, TextView tvMonthTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvEvents = rvEvents;
    this.tvMonthTitle = tvMonthTitle;
  }

  @NonNull
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the inflated tree to root only if attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base helper build the matching subclass.
    return ViewDataBinding.<FragmentMycalendarBinding>inflateInternal(inflater, R.layout.fragment_mycalendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMycalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add the returned root itself.
    return ViewDataBinding.<FragmentMycalendarBinding>inflateInternal(inflater, R.layout.fragment_mycalendar, null, false, component);
  }

  public static FragmentMycalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMycalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout through the base helper and casts the result to this
    // type.
    return (FragmentMycalendarBinding)bind(component, view, R.layout.fragment_mycalendar);
  }
}
