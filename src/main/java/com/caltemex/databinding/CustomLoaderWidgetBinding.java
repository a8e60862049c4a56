/*
 * Exposes the imgLoader Lottie animation view of the custom_loader_widget layout. It mirrors
 * CustomLoaderBinding but is tied to a different layout resource. Each public inflate overload
 * supplies the default binding component and forwards to a deprecated overload that calls
 * ViewDataBinding.inflateInternal. bind wraps an existing hierarchy instead of inflating a new
 * one.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

public abstract class CustomLoaderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  /**
   * Called by the concrete subclass, which locates imgLoader before this constructor runs.
   */
  protected CustomLoaderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoader = imgLoader;
  }

  @NonNull
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomLoaderWidgetBinding>inflateInternal(inflater, R.layout.custom_loader_widget, root, attachToRoot, component);
  }

  @NonNull
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the result is unattached and its root has no layout
    // parameters taken from a parent.
    return ViewDataBinding.<CustomLoaderWidgetBinding>inflateInternal(inflater, R.layout.custom_loader_widget, null, false, component);
  }

  public static CustomLoaderWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomLoaderWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding pick the binding class for custom_loader_widget.
    return (CustomLoaderWidgetBinding)bind(component, view, R.layout.custom_loader_widget);
  }
}
