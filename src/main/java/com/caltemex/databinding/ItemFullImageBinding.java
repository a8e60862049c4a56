/*
 * Holds typed references to the five views of the item_full_image layout and a bindable WidgetSize
 * value that drives how the icon is sized. Static inflate overloads without a component fill in
 * DataBindingUtil's default component and call inflateInternal with R.layout.item_full_image. bind
 * wraps a view that is already inflated. setSize is abstract: the subclass stores the value, marks
 * it dirty and schedules a rebind. getSize returns whatever was last stored, null until then.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;

public abstract class ItemFullImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemFullImgBg;

  @NonNull
  public final ImageView itemFullImgIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final TextView testView;

  @Bindable
  protected WidgetSize mSize;

  /**
   * Views arrive already resolved by the subclass, in this parameter order; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ItemFullImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemFullImgBg, ImageView itemFullImgIcon, TextView itemTitle, CardView itemView,
      TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFullImgBg = itemFullImgBg;
    this.itemFullImgIcon = itemFullImgIcon;
    this.itemTitle = itemTitle;
    this.itemView = itemView;
    this.testView = testView;
  }

  /**
   * Implementations must update mSize and trigger a rebind, because the icon dimensions are
   * recomputed from mSize only during executeBindings.
   */
  public abstract void setSize(@Nullable WidgetSize size);

  @Nullable
  public WidgetSize getSize() {
    // Null until setSize is called; executeBindings treats null like any size other than BIG or
    // MEDIUM.
    return mSize;
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFullImageBinding>inflateInternal(inflater, R.layout.item_full_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<ItemFullImageBinding>inflateInternal(inflater, R.layout.item_full_image, null, false, component);
  }

  public static ItemFullImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding was built for item_full_image.
    return (ItemFullImageBinding)bind(component, view, R.layout.item_full_image);
  }
}
