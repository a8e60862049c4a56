/*
 * Holds final references to the toolbar, RecyclerView and NotFoundRelativeLayout of the
 * fragment_nav_list layout, and offers static factories that build an instance. The factories
 * either inflate that layout or bind a view tree that already exists. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the overloads that take one.
 * Those hand the fragment_nav_list layout id to ViewDataBinding, which creates the concrete
 * binding. Each field is set once in the constructor, so its reference is fixed for the life of
 * the binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentNavListBinding extends ViewDataBinding {
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvNavList;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The view arguments come in alphabetical field order, not layout order, so a subclass must pair
   * each argument with the matching view by type. _localFieldCount is the number of observed
   * fields, which is 0 for a layout with no variables.
   */
  protected FragmentNavListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvNavList, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNavList = rvNavList;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentNavListBinding>inflateInternal(inflater, R.layout.fragment_nav_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the views detached, without parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentNavListBinding>inflateInternal(inflater, R.layout.fragment_nav_list, null, false, component);
  }

  public static FragmentNavListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding returns its base type for the fragment_nav_list id, and the cast narrows it
    // to this class.
    return (FragmentNavListBinding)bind(component, view, R.layout.fragment_nav_list);
  }
}
