/*
 * Exposes the events fragment's app bar, toolbar, list, not-found view and the binding of an
 * included chips layout, plus static methods that inflate R.layout.fragment_events or bind an
 * existing tree. The chip layout is a binding rather than a view, so the constructor registers it
 * as contained. From then on its rebind requests are passed to this binding, which runs the chip
 * bindings as part of its own pass.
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
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarPublicEvents;

  @NonNull
  public final ChipsLayoutBinding chipLayout;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvEventsItems;

  @NonNull
  public final Toolbar tbEventsToolbar;

  /**
   * Only subclasses call this, passing views already located and the included binding already
   * built.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarPublicEvents, ChipsLayoutBinding chipLayout,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvEventsItems,
      Toolbar tbEventsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarPublicEvents = appBarPublicEvents;
    this.chipLayout = chipLayout;
    // Uses the field just assigned, so it must come after that line; linking the child here routes
    // its rebind requests through this binding.
    setContainedBinding(this.chipLayout);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvEventsItems = rvEventsItems;
    this.tbEventsToolbar = tbEventsToolbar;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_events; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root itself.
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree, keyed by the fragment_events layout id, and casts the result to this
    // type.
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
