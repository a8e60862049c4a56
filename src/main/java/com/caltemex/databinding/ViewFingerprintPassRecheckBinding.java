/*
 * Gives typed access to view_fingerprint_pass_recheck: accept and cancel Buttons, an ImageView for
 * visibility, a TextInputLayout, and a FixedTextInputEditText field. The constructor stores these
 * views once a subclass has located them. Callers get a binding by inflating the layout with one
 * of the static overloads or by attaching to an inflated view with bind. The short overloads
 * supply DataBindingUtil's default component, and the longer ones hand
 * R.layout.view_fingerprint_pass_recheck to ViewDataBinding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputLayout;
import net.cyritro.libuniversiacore.FixedTextInputEditText;

public abstract class ViewFingerprintPassRecheckBinding extends ViewDataBinding {
  /**
   * Each of the five fields is final and holds the view whose id matches its name. For example,
   * txtInpuEdtPass is the view with id txtInpuEdtPass.
   */
  @NonNull
  public final Button btnPasswordAccept;

  @NonNull
  public final Button btnPasswordCancel;

  @NonNull
  public final ImageView imgVisibilityPass;

  @NonNull
  public final TextInputLayout passwordId;

  @NonNull
  public final FixedTextInputEditText txtInpuEdtPass;

  /**
   * The views arrive already cast. Both subclasses in this package pass them in alphabetical field
   * order and use a local field count of 0.
   */
  protected ViewFingerprintPassRecheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPasswordAccept, Button btnPasswordCancel,
      ImageView imgVisibilityPass, TextInputLayout passwordId,
      FixedTextInputEditText txtInpuEdtPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordAccept = btnPasswordAccept;
    this.btnPasswordCancel = btnPasswordCancel;
    this.imgVisibilityPass = imgVisibilityPass;
    this.passwordId = passwordId;
    this.txtInpuEdtPass = txtInpuEdtPass;
  }

  @NonNull
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the returned view is left
    // detached.
    return ViewDataBinding.<ViewFingerprintPassRecheckBinding>inflateInternal(inflater, R.layout.view_fingerprint_pass_recheck, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFingerprintPassRecheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<ViewFingerprintPassRecheckBinding>inflateInternal(inflater, R.layout.view_fingerprint_pass_recheck, null, false, component);
  }

  public static ViewFingerprintPassRecheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFingerprintPassRecheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from view_fingerprint_pass_recheck, because that layout id
    // chooses the concrete class.
    return (ViewFingerprintPassRecheckBinding)bind(component, view, R.layout.view_fingerprint_pass_recheck);
  }
}
