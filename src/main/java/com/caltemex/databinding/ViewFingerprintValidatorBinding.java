/*
 * Gives typed access to view_fingerprint_validator: a close ImageView, two LottieAnimationView
 * fields for the failed and success states, and a title TextView. The constructor stores these
 * views after a subclass has found them in the inflated tree. Callers get a binding through the
 * static inflate overloads or bind an existing view. The short forms pass DataBindingUtil's
 * default component to the long forms, and those delegate to ViewDataBinding with
 * R.layout.view_fingerprint_validator.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

public abstract class ViewFingerprintValidatorBinding extends ViewDataBinding {
  /**
   * The four fields are final, and each refers to the view whose id matches its name for the life
   * of the binding.
   */
  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final LottieAnimationView imgVerifyFingerprintFailed;

  @NonNull
  public final LottieAnimationView imgVerifyFingerprintSuccess;

  @NonNull
  public final TextView txtTitleValFinger;

  /**
   * Stores views that the subclass has already cast, after ViewDataBinding records the root and
   * the local field count.
   */
  protected ViewFingerprintValidatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCloseDialog,
      LottieAnimationView imgVerifyFingerprintFailed,
      LottieAnimationView imgVerifyFingerprintSuccess, TextView txtTitleValFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseDialog = imgCloseDialog;
    this.imgVerifyFingerprintFailed = imgVerifyFingerprintFailed;
    this.imgVerifyFingerprintSuccess = imgVerifyFingerprintSuccess;
    this.txtTitleValFinger = txtTitleValFinger;
  }

  @NonNull
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Equivalent to calling the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent. With false, root only contributes layout
    // parameters.
    return ViewDataBinding.<ViewFingerprintValidatorBinding>inflateInternal(inflater, R.layout.view_fingerprint_validator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root view.
    return ViewDataBinding.<ViewFingerprintValidatorBinding>inflateInternal(inflater, R.layout.view_fingerprint_validator, null, false, component);
  }

  public static ViewFingerprintValidatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintValidatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_fingerprint_validator, because the layout id chooses the
    // binding class that is cast here.
    return (ViewFingerprintValidatorBinding)bind(component, view, R.layout.view_fingerprint_validator);
  }
}
