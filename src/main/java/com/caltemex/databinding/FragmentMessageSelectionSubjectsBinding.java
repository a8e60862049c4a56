/*
 * Holds typed references to the five id'd views of the message target selection layout, including
 * an AppCompatSpinner in a FrameLayout and a RecyclerView, and obtains them by inflating
 * R.layout.fragment_message_selection_subjects or by binding an existing view. The non-deprecated
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones, which
 * pass the layout id to ViewDataBinding helpers. The constructor stores the views in final public
 * fields, so they are fixed for the life of the binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class FragmentMessageSelectionSubjectsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmItemsSpinner;

  @NonNull
  public final AppCompatSpinner itemsSpinner;

  @NonNull
  public final RecyclerView rvTargetsList;

  @NonNull
  public final TextView tvSelectTargets;

  @NonNull
  public final TextView tvTitleNoTargets;

  /**
   * _localFieldCount is handed to the base for observable-field tracking; the subclass passes 0.
   */
  protected FragmentMessageSelectionSubjectsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fmItemsSpinner, AppCompatSpinner itemsSpinner,
      RecyclerView rvTargetsList, TextView tvSelectTargets, TextView tvTitleNoTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment follows parameter order; the two TextViews, tvSelectTargets and tvTitleNoTargets,
    // share a type, so swapping their arguments would compile but mix up the fields.
    this.fmItemsSpinner = fmItemsSpinner;
    this.itemsSpinner = itemsSpinner;
    this.rvTargetsList = rvTargetsList;
    this.tvSelectTargets = tvSelectTargets;
    this.tvTitleNoTargets = tvTitleNoTargets;
  }

  @NonNull
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the new tree to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the base helper create the matching subclass.
    return ViewDataBinding.<FragmentMessageSelectionSubjectsBinding>inflateInternal(inflater, R.layout.fragment_message_selection_subjects, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentMessageSelectionSubjectsBinding>inflateInternal(inflater, R.layout.fragment_message_selection_subjects, null, false, component);
  }

  public static FragmentMessageSelectionSubjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSelectionSubjectsBinding bind(@NonNull View view, @Nullable Object component) {
    // The existing view is bound through the base helper using this layout id, and the result is
    // cast to this type.
    return (FragmentMessageSelectionSubjectsBinding)bind(component, view, R.layout.fragment_message_selection_subjects);
  }
}
