/*
 * Declares the programme screen's views, a toolbar and four text views for date, time, title and
 * description. It also provides static factories that inflate layout sym_activity_programme or
 * wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload calls
 * inflateInternal or the inherited bind and casts the result. The fields are assigned once, in the
 * protected constructor that SymActivityProgrammeBindingImpl calls.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SymActivityProgrammeBinding extends ViewDataBinding {
  public final Toolbar tbProgrammeToolbar;

  public final TextView tvProgrammeDate;

  public final TextView tvProgrammeDescription;

  public final TextView tvProgrammeTime;

  public final TextView tvProgrammeTitle;

  /**
   * The four TextView parameters share a type, so a swapped call still compiles.
   * SymActivityProgrammeBindingImpl passes slots 2, 5, 3 and 4 for date, description, time and
   * title.
   */
  protected SymActivityProgrammeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar tbProgrammeToolbar, TextView tvProgrammeDate,
      TextView tvProgrammeDescription, TextView tvProgrammeTime, TextView tvProgrammeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbProgrammeToolbar = tbProgrammeToolbar;
    this.tvProgrammeDate = tvProgrammeDate;
    this.tvProgrammeDescription = tvProgrammeDescription;
    this.tvProgrammeTime = tvProgrammeTime;
    this.tvProgrammeTitle = tvProgrammeTitle;
  }

  /**
   * With attachToParent false, parent only supplies layout params and the caller adds the root
   * itself.
   */
  public static SymActivityProgrammeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityProgrammeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (SymActivityProgrammeBinding)ViewDataBinding.<SymActivityProgrammeBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_programme, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attach, so the root gets no layout params from a parent.
   */
  public static SymActivityProgrammeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityProgrammeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (SymActivityProgrammeBinding)ViewDataBinding.<SymActivityProgrammeBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_programme, null, false, bindingComponent);
  }

  public static SymActivityProgrammeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityProgrammeBinding bind(View view,
      Object bindingComponent) {
    // Looks up the binding for a view inflated from sym_activity_programme by layout id, then
    // casts it to this type.
    return (SymActivityProgrammeBinding)bind(bindingComponent, view, net.cyritro.dynsymposium.R.layout.sym_activity_programme);
  }
}
