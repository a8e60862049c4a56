/*
 * Typed holder for layout sym_activity_base_webview, exposing its toolbar and WebView as final
 * fields. The factories pass that layout id to ViewDataBinding; overloads without a component
 * forward to the deprecated ones using DataBindingUtil's default component.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymActivityBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The two views are assigned in parameter order and stay fixed afterwards.
   */
  protected SymActivityBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters.
   */
  @NonNull
  public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.sym_activity_base_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SymActivityBaseWebviewBinding>inflateInternal(inflater, R.layout.sym_activity_base_webview, null, false, component);
  }

  /**
   * Expects a view inflated from sym_activity_base_webview, since the component overload casts the
   * result to this type.
   */
  public static SymActivityBaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymActivityBaseWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SymActivityBaseWebviewBinding)bind(component, view, R.layout.sym_activity_base_webview);
  }
}
