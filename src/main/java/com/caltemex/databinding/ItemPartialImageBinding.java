/*
 * Exposes the six views of the item_partial_image layout, which has an icon and a background
 * image, along with one bindable WidgetSize variable in mSize. Writes go only through the abstract
 * setSize, so the subclass can mark bindings dirty and schedule a rebind; reads go through
 * getSize. The static inflate and bind overloads route to ViewDataBinding helpers with this
 * layout's resource id, and the subclass supplies the view references.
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

public abstract class ItemPartialImageBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout arRelativePartial;

  @NonNull
  public final ImageView itemPartialImageIcon;

  @NonNull
  public final ImageView itemPartialImgBg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView itemViewPartialImg;

  @NonNull
  public final TextView testView;

  @Bindable
  protected WidgetSize mSize;

  /**
   * Views arrive already resolved from the inflated tree; each final field is set once here.
   */
  protected ItemPartialImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioRelativeLayout arRelativePartial, ImageView itemPartialImageIcon,
      ImageView itemPartialImgBg, TextView itemTitle, CardView itemViewPartialImg,
      TextView testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arRelativePartial = arRelativePartial;
    this.itemPartialImageIcon = itemPartialImageIcon;
    this.itemPartialImgBg = itemPartialImgBg;
    this.itemTitle = itemTitle;
    this.itemViewPartialImg = itemViewPartialImg;
    this.testView = testView;
  }

  /**
   * Implemented by the subclass so that storing a size also flags it dirty and requests a rebind,
   * which resizes the icon.
   */
  public abstract void setSize(@Nullable WidgetSize size);

  @Nullable
  public WidgetSize getSize() {
    // Returns the last value set, possibly null.
    return mSize;
  }

  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemPartialImageBinding>inflateInternal(inflater, R.layout.item_partial_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPartialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root without container layout
    // parameters.
    return ViewDataBinding.<ItemPartialImageBinding>inflateInternal(inflater, R.layout.item_partial_image, null, false, component);
  }

  public static ItemPartialImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartialImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_partial_image layout for this cast to hold.
    return (ItemPartialImageBinding)bind(component, view, R.layout.item_partial_image);
  }
}
