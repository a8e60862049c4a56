/*
 * Holds typed references to the two TextViews of the sym_date_list_item_layout row, the range and
 * the title, and offers factories that inflate that layout or attach to an existing view from it.
 * Every factory path ends in a ViewDataBinding helper keyed by this layout id, which produces the
 * concrete subclass. Overloads without a component use DataBindingUtil.getDefaultComponent(). No
 * bindable variables exist, so callers set text through the fields.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymDateListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDateRange;

  @NonNull
  public final TextView itemDateTitle;

  /**
   * A subclass supplies the two views it has looked up; the order here is range first, then title.
   */
  protected SymDateListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDateRange, TextView itemDateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDateRange = itemDateRange;
    this.itemDateTitle = itemDateTitle;
  }

  @NonNull
  public static SymDateListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymDateListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<SymDateListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_date_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymDateListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymDateListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the row detached.
    return ViewDataBinding.<SymDateListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_date_list_item_layout, null, false, component);
  }

  public static SymDateListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymDateListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, which is why the cast holds for views from this
    // layout.
    return (SymDateListItemLayoutBinding)bind(component, view, R.layout.sym_date_list_item_layout);
  }
}
