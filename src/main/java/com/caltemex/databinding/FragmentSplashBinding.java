/*
 * Gives typed access to the retry button, the no-connection container and the version text of the
 * fragment_splash layout, with static factories that build the binding. All inflate paths end in
 * inflateInternal with R.layout.fragment_splash; the two-argument-less forms supply the default
 * component. The bind overloads cast the binding for a view that is already inflated. The subclass
 * constructor sets each final field once.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSplashRetry;

  @NonNull
  public final LinearLayout llNoConnection;

  @NonNull
  public final TextView tvVersionApp;

  /**
   * The concrete subclass supplies each view already cast from its slot array.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSplashRetry, LinearLayout llNoConnection, TextView tvVersionApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSplashRetry = btnSplashRetry;
    this.llNoConnection = llNoConnection;
    this.tvVersionApp = tvVersionApp;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null only if attachToRoot is false; otherwise the view is added to it.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment: the caller places the returned root view.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of a fragment_splash inflation.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
