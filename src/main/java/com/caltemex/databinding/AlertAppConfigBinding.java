/*
 * Inflates the alert_app_config layout, or wraps an existing view from it, and returns a binding
 * that exposes no view fields of its own; the root is reached through the base class. The
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads, which call ViewDataBinding with R.layout.alert_app_config.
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

public abstract class AlertAppConfigBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes 0 for _localFieldCount, since no observable fields are tracked.
   */
  protected AlertAppConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parent gives layout parameters and becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<AlertAppConfigBinding>inflateInternal(inflater, R.layout.alert_app_config, root, attachToRoot, component);
  }

  @NonNull
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root starts detached.
    return ViewDataBinding.<AlertAppConfigBinding>inflateInternal(inflater, R.layout.alert_app_config, null, false, component);
  }

  public static AlertAppConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertAppConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding around an existing view. The layout id tells the base class which binding
    // type to return for the cast.
    return (AlertAppConfigBinding)bind(component, view, R.layout.alert_app_config);
  }
}
