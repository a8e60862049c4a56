/*
 * Exposes the five views of the item_partial layout and one bindable variable, the widget size,
 * held in mSize. The size is written only through the abstract setSize, which the concrete
 * subclass implements so it can mark bindings dirty, and is read back through getSize. The static
 * inflate and bind overloads resolve to ViewDataBinding helpers with this layout's resource id.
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

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

public abstract class ItemPartialBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout arRelativePartial;

  @NonNull
  public final ImageView itemPartialIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemViewPartial;

  @NonNull
  public final TextView testView;

  @Bindable
  protected WidgetSize mSize;

  /**
   * The subclass supplies the views found in the inflated tree; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected ItemPartialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioRelativeLayout arRelativePartial, ImageView itemPartialIcon, TextView itemTitle,
      CardView itemViewPartial, TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arRelativePartial = arRelativePartial;
    this.itemPartialIcon = itemPartialIcon;
    this.itemTitle = itemTitle;
    this.itemViewPartial = itemViewPartial;
    this.testView = testView;
  }

  /**
   * Abstract so the implementation can store the size and also flag it dirty and request a rebind.
   */
  public abstract void setSize(@Nullable WidgetSize size);

  @Nullable
  public WidgetSize getSize() {
    // Returns the last value set, which may be null.
    return mSize;
  }

  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemPartialBinding>inflateInternal(inflater, R.layout.item_partial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without container layout
    // parameters.
    return ViewDataBinding.<ItemPartialBinding>inflateInternal(inflater, R.layout.item_partial, null, false, component);
  }

  public static ItemPartialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_partial layout for this cast to succeed.
    return (ItemPartialBinding)bind(component, view, R.layout.item_partial);
  }
}
