/*
 * Abstract binding type for the item_subject_message_selection layout, which exposes a single
 * CheckBox, cbTarget. Static factories inflate the layout or attach to an existing view through
 * ViewDataBinding. The concrete subclass supplies the CheckBox, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemSubjectMessageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTarget;

  /**
   * The local field count goes to ViewDataBinding; cbTarget is stored once and never replaced.
   */
  protected ItemSubjectMessageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTarget = cbTarget;
  }

  @NonNull
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params; the view joins root only if attachToRoot is true.
    return ViewDataBinding.<ItemSubjectMessageSelectionBinding>inflateInternal(inflater, R.layout.item_subject_message_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectMessageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<ItemSubjectMessageSelectionBinding>inflateInternal(inflater, R.layout.item_subject_message_selection, null, false, component);
  }

  public static ItemSubjectMessageSelectionBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectMessageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves against item_subject_message_selection and casts the result to this type.
    return (ItemSubjectMessageSelectionBinding)bind(component, view, R.layout.item_subject_message_selection);
  }
}
