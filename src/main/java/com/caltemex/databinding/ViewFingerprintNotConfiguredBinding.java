/*
 * Gives typed access to two TextView fields, txtNotFinger and txtSettingsFinger, in
 * view_fingerprint_not_configured. The constructor stores both after a subclass has found them in
 * the inflated tree. Instances come from the inflate overloads or from bind on a view already
 * inflated from this layout. The shorter overloads pass DataBindingUtil's default component to the
 * longer ones, and those delegate to ViewDataBinding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ViewFingerprintNotConfiguredBinding extends ViewDataBinding {
  /**
   * Both fields are final and name the TextView with the matching id.
   */
  @NonNull
  public final TextView txtNotFinger;

  @NonNull
  public final TextView txtSettingsFinger;

  /**
   * Receives the two TextViews already cast by the subclass.
   */
  protected ViewFingerprintNotConfiguredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtNotFinger, TextView txtSettingsFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtNotFinger = txtNotFinger;
    this.txtSettingsFinger = txtSettingsFinger;
  }

  @NonNull
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return ViewDataBinding.<ViewFingerprintNotConfiguredBinding>inflateInternal(inflater, R.layout.view_fingerprint_not_configured, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintNotConfiguredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ViewFingerprintNotConfiguredBinding>inflateInternal(inflater, R.layout.view_fingerprint_not_configured, null, false, component);
  }

  public static ViewFingerprintNotConfiguredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintNotConfiguredBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_fingerprint_not_configured, or the cast fails.
    return (ViewFingerprintNotConfiguredBinding)bind(component, view, R.layout.view_fingerprint_not_configured);
  }
}
