/*
 * Exposes a state icon and a name label from the item_widget_locked layout as public final fields.
 * Static factories inflate that layout or bind to a view already inflated from it. The short
 * overloads add DataBindingUtil.getDefaultComponent(), and the others hand
 * R.layout.item_widget_locked to ViewDataBinding, which returns the concrete subclass that fills
 * the fields.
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

import com.caltemex.R;

public abstract class ItemWidgetLockedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icWidgetState;

  @NonNull
  public final TextView txtWidgetName;

  /**
   * Subclasses pass the icon first and the label second, after finding both in the inflated tree.
   */
  protected ItemWidgetLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icWidgetState, TextView txtWidgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWidgetState = icWidgetState;
    this.txtWidgetName = txtWidgetName;
  }

  @NonNull
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only shapes layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetLockedBinding>inflateInternal(inflater, R.layout.item_widget_locked, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<ItemWidgetLockedBinding>inflateInternal(inflater, R.layout.item_widget_locked, null, false, component);
  }

  public static ItemWidgetLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetLockedBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view's tree came from item_widget_locked, as the cast requires.
    return (ItemWidgetLockedBinding)bind(component, view, R.layout.item_widget_locked);
  }
}
