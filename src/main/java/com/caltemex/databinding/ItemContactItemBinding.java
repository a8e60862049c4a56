/*
 * Gives typed access to the ten id-named views of the item_contact_item layout, which holds an
 * image, a position label, and name, address, mail and phone text. New trees are inflated from
 * that layout, and existing ones are wrapped with bind. Each public overload supplies the default
 * binding component and forwards to a deprecated variant that accepts it.
 * ItemContactItemBindingImpl resolves each view and passes it to the constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemContactItemBinding extends ViewDataBinding {
  /**
   * The fields are final and set only in the constructor. itemContactItemCont is the layout's root
   * view itself, not a child.
   */
  @NonNull
  public final FrameLayout flTagContainer;

  @NonNull
  public final ImageView imgContacItemList;

  @NonNull
  public final TextView itemAddress;

  /**
   * The Impl fills this field from slot 0, so it is the outermost RelativeLayout of the tree.
   */
  @NonNull
  public final RelativeLayout itemContactItemCont;

  @NonNull
  public final TextView itemMail;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final LinearLayout llContactHeader;

  @NonNull
  public final TextView posContactItemList;

  @NonNull
  public final RelativeLayout rlContactItem;

  /**
   * There are ten view parameters in alphabetical order. The constructor copies them in that order
   * and does no checks.
   */
  protected ItemContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTagContainer, ImageView imgContacItemList, TextView itemAddress,
      RelativeLayout itemContactItemCont, TextView itemMail, TextView itemName, TextView itemPhone,
      LinearLayout llContactHeader, TextView posContactItemList, RelativeLayout rlContactItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTagContainer = flTagContainer;
    this.imgContacItemList = imgContacItemList;
    this.itemAddress = itemAddress;
    this.itemContactItemCont = itemContactItemCont;
    this.itemMail = itemMail;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.llContactHeader = llContactHeader;
    this.posContactItemList = posContactItemList;
    this.rlContactItem = rlContactItem;
  }

  @NonNull
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call with R.layout.item_contact_item.
    return ViewDataBinding.<ItemContactItemBinding>inflateInternal(inflater, R.layout.item_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, since no parent is passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what keeps the one-argument result unattached.
    return ViewDataBinding.<ItemContactItemBinding>inflateInternal(inflater, R.layout.item_contact_item, null, false, component);
  }

  @NonNull
  public static ItemContactItemBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives item_contact_item's id, and the cast narrows its result to this type.
    return (ItemContactItemBinding)bind(component, view, R.layout.item_contact_item);
  }
}
