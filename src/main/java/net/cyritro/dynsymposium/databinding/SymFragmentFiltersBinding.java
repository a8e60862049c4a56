/*
 * Declares the typed binding for the sym_fragment_filters layout; it exposes no view fields and
 * carries only the inflate and bind entry points. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, defaulting the component via
 * DataBindingUtil. The bind methods wrap a view already inflated from the layout.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymFragmentFiltersBinding extends ViewDataBinding {
  /**
   * Only the component, root and observed-field count are passed, since there are no views to hand
   * over.
   */
  protected SymFragmentFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SymFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to that parent; with false,
    // the parent only supplies layout params.
    return ViewDataBinding.<SymFragmentFiltersBinding>inflateInternal(inflater, R.layout.sym_fragment_filters, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SymFragmentFiltersBinding>inflateInternal(inflater, R.layout.sym_fragment_filters, null, false, component);
  }

  public static SymFragmentFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    return (SymFragmentFiltersBinding)bind(component, view, R.layout.sym_fragment_filters);
  }
}
