/*
 * Typed access to the login screen layout. It exposes the user and password inputs with their
 * wrappers, the login and fingerprint buttons, the toolbar, the logo and text areas, and the
 * auto-login animation frame as final fields. The constructor receives these already found and
 * only stores them. All static inflate and bind methods go to ViewDataBinding with
 * R.layout.activity_login, and the component-less overloads supply DataBindingUtil's default
 * component. The fields are typed by the layout's view classes, including TextInputLayout and
 * FixedTextInputEditText, so a view type change in the layout must match the type here.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputLayout;
import net.cyritro.libuniversiacore.FixedTextInputEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnLoginFinger;

  @NonNull
  public final ImageView imgMoreInfoUser;

  @NonNull
  public final ImageView imgVisibilityPass;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout lyAccessButton;

  @NonNull
  public final FrameLayout lyAutoLoginAnimation;

  @NonNull
  public final LinearLayout lyLoginPannel;

  @NonNull
  public final TextInputLayout passwordId;

  /**
   * The layout's root; the concrete binding passes bindings[0] for it.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLogoRelogin;

  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final FixedTextInputEditText txtInpuEdtPass;

  @NonNull
  public final FixedTextInputEditText txtInputEdtUser;

  @NonNull
  public final RelativeLayout txtInputUserParent;

  @NonNull
  public final TextView txtLoginInvite;

  @NonNull
  public final TextView txtResetUser;

  @NonNull
  public final TextView txtUniversityName;

  @NonNull
  public final TextInputLayout userId;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout; each is stored unchanged.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnLoginFinger, ImageView imgMoreInfoUser, ImageView imgVisibilityPass,
      Button loginBtn, LinearLayout lyAccessButton, FrameLayout lyAutoLoginAnimation,
      LinearLayout lyLoginPannel, TextInputLayout passwordId, RelativeLayout rlLogin,
      RelativeLayout rlLogoRelogin, Toolbar toolbarLogin, FixedTextInputEditText txtInpuEdtPass,
      FixedTextInputEditText txtInputEdtUser, RelativeLayout txtInputUserParent,
      TextView txtLoginInvite, TextView txtResetUser, TextView txtUniversityName,
      TextInputLayout userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginFinger = btnLoginFinger;
    this.imgMoreInfoUser = imgMoreInfoUser;
    this.imgVisibilityPass = imgVisibilityPass;
    this.loginBtn = loginBtn;
    this.lyAccessButton = lyAccessButton;
    this.lyAutoLoginAnimation = lyAutoLoginAnimation;
    this.lyLoginPannel = lyLoginPannel;
    this.passwordId = passwordId;
    this.rlLogin = rlLogin;
    this.rlLogoRelogin = rlLogoRelogin;
    this.toolbarLogin = toolbarLogin;
    this.txtInpuEdtPass = txtInpuEdtPass;
    this.txtInputEdtUser = txtInputEdtUser;
    this.txtInputUserParent = txtInputUserParent;
    this.txtLoginInvite = txtLoginInvite;
    this.txtResetUser = txtResetUser;
    this.txtUniversityName = txtUniversityName;
    this.userId = userId;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only sets the layout parameters, and the caller must attach
    // the returned view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root carries no layout parameters from one.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.activity_login instead of inflating again.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
