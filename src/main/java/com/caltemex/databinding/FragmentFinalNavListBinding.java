/*
 * Holds typed references to the toolbar and description text of the fragment_final_nav_list layout
 * and offers static ways to create them. The inflate overloads that take no component fill in
 * DataBindingUtil's default component and end in inflateInternal with this layout id, while bind
 * wraps a view that is already inflated. The concrete instance comes from the subclass, which maps
 * view ids to these fields.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentFinalNavListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtNavListDescription;

  /**
   * The base constructor takes the root view and local field count first; the fields are then
   * assigned once and never change.
   */
  protected FragmentFinalNavListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbToolbar, TextView txtNavListDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.txtNavListDescription = txtNavListDescription;
  }

  @NonNull
  public static FragmentFinalNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinalNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinalNavListBinding>inflateInternal(inflater, R.layout.fragment_final_nav_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and no parent layout params apply to
   * its root.
   */
  @NonNull
  public static FragmentFinalNavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinalNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinalNavListBinding>inflateInternal(inflater, R.layout.fragment_final_nav_list, null, false, component);
  }

  public static FragmentFinalNavListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast to this type, so the view must be the root of a
   * fragment_final_nav_list layout.
   */
  @Deprecated
  public static FragmentFinalNavListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFinalNavListBinding)bind(component, view, R.layout.fragment_final_nav_list);
  }
}
