/*
 * Holds the views of the base web view screen (a Lottie animation view, a toolbar, a WebView and
 * an included reload-session panel) and supplies static factories that inflate
 * fragment_base_webview or bind to an existing view. The panel is itself a binding and is
 * registered as contained, so its rebinds go through this binding. The no-component factories pass
 * DataBindingUtil's default component to their deprecated twins, which reach ViewDataBinding with
 * the layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;

public abstract class FragmentBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoaderWebView;

  /**
   * This is an included layout exposed as its own binding, so its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ReloadSessionLayoutBinding lyRefreshTokenPannel;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final WebView webView;

  protected FragmentBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView imgLoaderWebView,
      ReloadSessionLayoutBinding lyRefreshTokenPannel, Toolbar tbToolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoaderWebView = imgLoaderWebView;
    this.lyRefreshTokenPannel = lyRefreshTokenPannel;
    // Makes this binding the container of the panel binding, so rebind requests from the panel are
    // routed through this parent.
    setContainedBinding(this.lyRefreshTokenPannel);
    this.tbToolbar = tbToolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false only takes layout params from
    // it.
    return ViewDataBinding.<FragmentBaseWebviewBinding>inflateInternal(inflater, R.layout.fragment_base_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout params and is not attached.
    return ViewDataBinding.<FragmentBaseWebviewBinding>inflateInternal(inflater, R.layout.fragment_base_webview, null, false, component);
  }

  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_base_webview, and the cast relies on the lookup
    // returning this type for that layout id.
    return (FragmentBaseWebviewBinding)bind(component, view, R.layout.fragment_base_webview);
  }
}
