/*
 * Abstract binding for the dir_activity_directory_webview_content layout. It holds a toolbar and a
 * FrameLayout that serves as a container. The short inflate and bind factories pass
 * DataBindingUtil's default component to the longer overloads. Those create the concrete binding
 * through ViewDataBinding from this layout id.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

public abstract class DirActivityDirectoryWebviewContentBinding extends ViewDataBinding {
  /**
   * Both views are final and non-null and are set once by the constructor. The layout must keep
   * both ids.
   */
  @NonNull
  public final FrameLayout fragWebViewcontainer;

  @NonNull
  public final Toolbar tbDirectoryWebview;

  /**
   * The container comes before the toolbar, following the alphabetical order of the fields. The
   * concrete binding must pass them in that order.
   */
  protected DirActivityDirectoryWebviewContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragWebViewcontainer, Toolbar tbDirectoryWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragWebViewcontainer = fragWebViewcontainer;
    this.tbDirectoryWebview = tbDirectoryWebview;
  }

  /**
   * With attachToRoot false, root only provides the layout parameters.
   */
  @NonNull
  public static DirActivityDirectoryWebviewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryWebviewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirActivityDirectoryWebviewContentBinding>inflateInternal(inflater, R.layout.dir_activity_directory_webview_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static DirActivityDirectoryWebviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryWebviewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DirActivityDirectoryWebviewContentBinding>inflateInternal(inflater, R.layout.dir_activity_directory_webview_content, null, false, component);
  }

  public static DirActivityDirectoryWebviewContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from this layout.
   */
  @Deprecated
  public static DirActivityDirectoryWebviewContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirActivityDirectoryWebviewContentBinding)bind(component, view, R.layout.dir_activity_directory_webview_content);
  }
}
