/*
 * Gives typed access to the views of view_fingerprint_login: a cancel Button, a title TextView,
 * and two LottieAnimationView fields for the error and success animations. The constructor stores
 * views that a subclass has already located. Callers either inflate the layout through the static
 * inflate overloads or attach to an existing view with bind. The shorter overloads supply
 * DataBindingUtil's default component to the longer ones, which pass
 * R.layout.view_fingerprint_login to ViewDataBinding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

public abstract class ViewFingerprintLoginBinding extends ViewDataBinding {
  /**
   * These four fields are assigned once, in the constructor, and each points at the view whose id
   * matches its name.
   */
  @NonNull
  public final Button btnFingerprintDialogCancel;

  @NonNull
  public final TextView fingerprintDialogTitle;

  @NonNull
  public final LottieAnimationView imgVerifyFingerprintError;

  @NonNull
  public final LottieAnimationView imgVerifyFingerprintSuccess;

  /**
   * The subclass casts and orders the views. This constructor only stores them after
   * ViewDataBinding records the root and the local field count.
   */
  protected ViewFingerprintLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFingerprintDialogCancel, TextView fingerprintDialogTitle,
      LottieAnimationView imgVerifyFingerprintError,
      LottieAnimationView imgVerifyFingerprintSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFingerprintDialogCancel = btnFingerprintDialogCancel;
    this.fingerprintDialogTitle = fingerprintDialogTitle;
    this.imgVerifyFingerprintError = imgVerifyFingerprintError;
    this.imgVerifyFingerprintSuccess = imgVerifyFingerprintSuccess;
  }

  @NonNull
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so it is the same as calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root gives only layout parameters and the caller adds the view.
    return ViewDataBinding.<ViewFingerprintLoginBinding>inflateInternal(inflater, R.layout.view_fingerprint_login, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ViewFingerprintLoginBinding>inflateInternal(inflater, R.layout.view_fingerprint_login, null, false, component);
  }

  public static ViewFingerprintLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_fingerprint_login, because the layout id
    // chooses the binding class.
    return (ViewFingerprintLoginBinding)bind(component, view, R.layout.view_fingerprint_login);
  }
}
