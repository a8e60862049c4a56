/*
 * Exposes four views of the item_widget_sortable layout as public final fields: a move icon, a
 * state icon, the LinearLayout container and a name label. Static factories inflate the layout or
 * bind to a view already inflated from it. Shorter overloads add
 * DataBindingUtil.getDefaultComponent(), and the component-taking ones pass
 * R.layout.item_widget_sortable to ViewDataBinding, which returns the concrete subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemWidgetSortableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icWidgetMove;

  @NonNull
  public final ImageView icWidgetState;

  @NonNull
  public final LinearLayout llSortableItem;

  @NonNull
  public final TextView txtWidgetName;

  /**
   * Two ImageViews lead the parameter list. Swapping them still compiles but exchanges the move
   * and state icons.
   */
  protected ItemWidgetSortableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icWidgetMove, ImageView icWidgetState, LinearLayout llSortableItem,
      TextView txtWidgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWidgetMove = icWidgetMove;
    this.icWidgetState = icWidgetState;
    this.llSortableItem = llSortableItem;
    this.txtWidgetName = txtWidgetName;
  }

  @NonNull
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. root gives layout params and receives the view only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWidgetSortableBinding>inflateInternal(inflater, R.layout.item_widget_sortable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetSortableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the view is created detached and without container layout params.
    return ViewDataBinding.<ItemWidgetSortableBinding>inflateInternal(inflater, R.layout.item_widget_sortable, null, false, component);
  }

  public static ItemWidgetSortableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetSortableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_widget_sortable.
    return (ItemWidgetSortableBinding)bind(component, view, R.layout.item_widget_sortable);
  }
}
