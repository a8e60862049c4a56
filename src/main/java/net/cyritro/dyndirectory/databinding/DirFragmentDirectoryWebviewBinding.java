/*
 * Abstract binding for the dir_fragment_directory_webview layout. It holds the WebView and a
 * Lottie animation view. The short inflate and bind factories pass DataBindingUtil's default
 * component to the longer overloads. Those create the concrete binding through ViewDataBinding
 * from this layout id.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import net.cyritro.dyndirectory.R;

public abstract class DirFragmentDirectoryWebviewBinding extends ViewDataBinding {
  /**
   * Both views are final and non-null and are assigned once in the constructor. The layout must
   * keep both ids.
   */
  @NonNull
  public final WebView dirWebView;

  @NonNull
  public final LottieAnimationView imgLoaderWebView;

  /**
   * The WebView comes first, then the animation view, in the alphabetical order of the fields.
   */
  protected DirFragmentDirectoryWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView dirWebView, LottieAnimationView imgLoaderWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dirWebView = dirWebView;
    this.imgLoaderWebView = imgLoaderWebView;
  }

  /**
   * With attachToRoot false, root only supplies the layout parameters.
   */
  @NonNull
  public static DirFragmentDirectoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirFragmentDirectoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirFragmentDirectoryWebviewBinding>inflateInternal(inflater, R.layout.dir_fragment_directory_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static DirFragmentDirectoryWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirFragmentDirectoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DirFragmentDirectoryWebviewBinding>inflateInternal(inflater, R.layout.dir_fragment_directory_webview, null, false, component);
  }

  public static DirFragmentDirectoryWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from dir_fragment_directory_webview.
   */
  @Deprecated
  public static DirFragmentDirectoryWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirFragmentDirectoryWebviewBinding)bind(component, view, R.layout.dir_fragment_directory_webview);
  }
}
