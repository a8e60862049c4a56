/*
 * Exposes the Lottie animation view imgLoader of the custom_loader layout. The inflate and bind
 * overloads without a component fill in the default binding component and delegate to their
 * deprecated counterparts. Those pass R.layout.custom_loader to ViewDataBinding. The field is
 * final and is assigned once by the concrete subclass constructor.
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

public abstract class CustomLoaderBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  /**
   * _localFieldCount is forwarded unchanged. The subclass passes 0, because it observes no fields.
   */
  protected CustomLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoader = imgLoader;
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<CustomLoaderBinding>inflateInternal(inflater, R.layout.custom_loader, root, attachToRoot, component);
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomLoaderBinding>inflateInternal(inflater, R.layout.custom_loader, null, false, component);
  }

  public static CustomLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from custom_loader, because the layout id tells ViewDataBinding which
    // binding to build.
    return (CustomLoaderBinding)bind(component, view, R.layout.custom_loader);
  }
}
