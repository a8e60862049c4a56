/*
 * Exposes a title and a RecyclerView from the item_widget_contact layout as public final fields.
 * Static factories inflate that layout or bind to a view already inflated from it. The overloads
 * without a component add DataBindingUtil.getDefaultComponent(), and the others pass
 * R.layout.item_widget_contact to ViewDataBinding, which returns the concrete subclass holding the
 * views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class ItemWidgetContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RecyclerView rvContactWidget;

  /**
   * Takes the title and list views from a subclass that has already found them in the tree. Once
   * set, they never change.
   */
  protected ItemWidgetContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, RecyclerView rvContactWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.rvContactWidget = rvContactWidget;
  }

  @NonNull
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. root gives layout params, and the view is added to root
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetContactBinding>inflateInternal(inflater, R.layout.item_widget_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the inflated view is neither attached nor given container layout params.
    return ViewDataBinding.<ItemWidgetContactBinding>inflateInternal(inflater, R.layout.item_widget_contact, null, false, component);
  }

  public static ItemWidgetContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_widget_contact.
    return (ItemWidgetContactBinding)bind(component, view, R.layout.item_widget_contact);
  }
}
