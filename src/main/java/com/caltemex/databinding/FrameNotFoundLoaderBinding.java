/*
 * Holds typed references to the two views of the frame_not_found_loader layout, a
 * LottieAnimationView and a NotFoundWidgetRelativeLayout, and offers static ways to get an
 * instance. The inflate overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the variants that call inflateInternal with
 * R.layout.frame_not_found_loader. bind follows the same route for a view that is already
 * inflated. The concrete subclass passes the looked-up views through the protected constructor, so
 * the public fields are set once and never change afterwards.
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
import com.caltemex.utils.views.NotFoundWidgetRelativeLayout;

public abstract class FrameNotFoundLoaderBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  @NonNull
  public final NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout;

  /**
   * Receives views the subclass has already found in the inflated tree; _localFieldCount is the
   * number of observable fields to track and goes unchanged to ViewDataBinding.
   */
  protected FrameNotFoundLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoader, NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoader = imgLoader;
    this.rlNotFoundWidgetLayout = rlNotFoundWidgetLayout;
  }

  @NonNull
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only adds the default component, so this overload and the four-argument one inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrameNotFoundLoaderBinding>inflateInternal(inflater, R.layout.frame_not_found_loader, root, attachToRoot, component);
  }

  @NonNull
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameNotFoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FrameNotFoundLoaderBinding>inflateInternal(inflater, R.layout.frame_not_found_loader, null, false, component);
  }

  public static FrameNotFoundLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameNotFoundLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's binding was built for frame_not_found_loader.
    return (FrameNotFoundLoaderBinding)bind(component, view, R.layout.frame_not_found_loader);
  }
}
