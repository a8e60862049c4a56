/*
 * Turns the qreader_layout resource into a binding object, by inflating it or by wrapping a view
 * that already holds it. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, using DataBindingUtil.getDefaultComponent() when
 * no component is passed. No view fields are exposed; only the root is tracked.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class QreaderLayoutBinding extends ViewDataBinding {
  /**
   * Only the root view is taken; the implementation passes zero observed fields.
   */
  protected QreaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QreaderLayoutBinding>inflateInternal(inflater, R.layout.qreader_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QreaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, with no parent
    // layout parameters applied.
    return ViewDataBinding.<QreaderLayoutBinding>inflateInternal(inflater, R.layout.qreader_layout, null, false, component);
  }

  public static QreaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QreaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from qreader_layout, since the layout id picks
    // the binding class.
    return (QreaderLayoutBinding)bind(component, view, R.layout.qreader_layout);
  }
}
