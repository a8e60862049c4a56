/*
 * Gives typed access to the two views of sym_fragment_event_attendees, a LinearLayout and a
 * RecyclerView. Its static inflate and bind methods all reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The library uses the id to construct
 * SymFragmentEventAttendeesBindingImpl, which fills the fields.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

/**
 * Both view fields are final and set in the constructor only.
 */
public abstract class SymFragmentEventAttendeesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoDataAttendees;

  @NonNull
  public final RecyclerView rvAttendeesItems;

  /**
   * The subclass passes the LinearLayout first and the RecyclerView second; the two must stay in
   * this order to land in the right fields.
   */
  protected SymFragmentEventAttendeesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoDataAttendees, RecyclerView rvAttendeesItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoDataAttendees = llNoDataAttendees;
    this.rvAttendeesItems = rvAttendeesItems;
  }

  @NonNull
  public static SymFragmentEventAttendeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventAttendeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the tree is added to root depends on attachToRoot; either way root provides the
    // layout parameters when it is not null.
    return ViewDataBinding.<SymFragmentEventAttendeesBinding>inflateInternal(inflater, R.layout.sym_fragment_event_attendees, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentEventAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventAttendeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container.
    return ViewDataBinding.<SymFragmentEventAttendeesBinding>inflateInternal(inflater, R.layout.sym_fragment_event_attendees, null, false, component);
  }

  public static SymFragmentEventAttendeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentEventAttendeesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from sym_fragment_event_attendees, as the cast expects the
    // binding class of that layout.
    return (SymFragmentEventAttendeesBinding)bind(component, view, R.layout.sym_fragment_event_attendees);
  }
}
