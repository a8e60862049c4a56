/*
 * Holds a typed reference to the single CheckBox of the sym_filter_list_item_layout row and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Every
 * path ends in a ViewDataBinding helper keyed by R.layout.sym_filter_list_item_layout, which
 * produces the concrete subclass. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). There are no bindable variables, so callers work with
 * checkBoxItem directly.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymFilterListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxItem;

  /**
   * Called by the subclass with the CheckBox it looked up by id.
   */
  protected SymFilterListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxItem = checkBoxItem;
  }

  @NonNull
  public static SymFilterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFilterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<SymFilterListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_filter_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymFilterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFilterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the row detached.
    return ViewDataBinding.<SymFilterListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_filter_list_item_layout, null, false, component);
  }

  public static SymFilterListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFilterListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views from this layout, whose id selects this binding class.
    return (SymFilterListItemLayoutBinding)bind(component, view, R.layout.sym_filter_list_item_layout);
  }
}
