/*
 * Provides typed access to the two views of sym_fragment_event_programme, a LinearLayout and a
 * RecyclerView. Its static inflate and bind methods reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
 * The two fields are final and set once, by whichever subclass the library builds for this layout.
 */
public abstract class SymFragmentEventProgrammeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoDataProgramme;

  @NonNull
  public final RecyclerView rvProgramme;

  /**
   * The LinearLayout comes first and the RecyclerView second; a subclass must pass them in this
   * order for each to reach its field.
   */
  protected SymFragmentEventProgrammeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoDataProgramme, RecyclerView rvProgramme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoDataProgramme = llNoDataProgramme;
    this.rvProgramme = rvProgramme;
  }

  @NonNull
  public static SymFragmentEventProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<SymFragmentEventProgrammeBinding>inflateInternal(inflater, R.layout.sym_fragment_event_programme, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentEventProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root view to a container itself.
    return ViewDataBinding.<SymFragmentEventProgrammeBinding>inflateInternal(inflater, R.layout.sym_fragment_event_programme, null, false, component);
  }

  public static SymFragmentEventProgrammeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentEventProgrammeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from sym_fragment_event_programme, because the layout id
    // chooses the binding class.
    return (SymFragmentEventProgrammeBinding)bind(component, view, R.layout.sym_fragment_event_programme);
  }
}
