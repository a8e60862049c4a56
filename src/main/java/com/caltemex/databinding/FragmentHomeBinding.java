/*
 * Holds typed references to the eleven views of the home layout and offers static ways to obtain
 * them, either by inflating R.layout.fragment_home or by binding a view tree that is already
 * inflated. Every inflate and bind path ends in a ViewDataBinding helper that is given the layout
 * id, and that helper picks the concrete subclass that calls the constructor. The constructor only
 * stores what it is handed, and the views become final public fields, so callers read them
 * directly and none is ever reassigned.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCustomDashboard;

  @NonNull
  public final FrameLayout flBtnCustomDashboard;

  @NonNull
  public final ImageView imgSpot;

  @NonNull
  public final ImageView imgUserCircle;

  @NonNull
  public final LinearLayout llTuiHome;

  @NonNull
  public final LinearLayout lyWidgets;

  @NonNull
  public final NestedScrollView nestedScrollViewHome;

  @NonNull
  public final RecyclerView rvGridCalendar;

  @NonNull
  public final TextView txtFirstNameHome;

  @NonNull
  public final TextView txtHomeTitle;

  @NonNull
  public final TextView txtLastNameHome;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0 because it observes nothing.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCustomDashboard, FrameLayout flBtnCustomDashboard, ImageView imgSpot,
      ImageView imgUserCircle, LinearLayout llTuiHome, LinearLayout lyWidgets,
      NestedScrollView nestedScrollViewHome, RecyclerView rvGridCalendar, TextView txtFirstNameHome,
      TextView txtHomeTitle, TextView txtLastNameHome) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned in parameter order, and the subclass fills these parameters by casting
    // slots out of its bindings array, so any change to the parameter list must be mirrored there.
    this.btnCustomDashboard = btnCustomDashboard;
    this.flBtnCustomDashboard = flBtnCustomDashboard;
    this.imgSpot = imgSpot;
    this.imgUserCircle = imgUserCircle;
    this.llTuiHome = llTuiHome;
    this.lyWidgets = lyWidgets;
    this.nestedScrollViewHome = nestedScrollViewHome;
    this.rvGridCalendar = rvGridCalendar;
    this.txtFirstNameHome = txtFirstNameHome;
    this.txtHomeTitle = txtHomeTitle;
    this.txtLastNameHome = txtLastNameHome;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need none; with attachToRoot false, root only
    // supplies layout parameters and the new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component shortcut for callers that have no parent view at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root gets no parent layout parameters and the caller
    // must attach it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper is given the fragment_home layout id for the existing view, and its result
    // is cast to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
