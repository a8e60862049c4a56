/*
 * Exposes the switch and its label from the item_subscription_category layout as public final
 * fields. Static factories either inflate that layout or attach to a view already inflated from
 * it. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_subscription_category, which builds the concrete subclass that supplies the two
 * views. The overloads without a component argument only add DataBindingUtil.getDefaultComponent()
 * and forward.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemSubscriptionCategoryBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchCategorySubscribe;

  @NonNull
  public final TextView txtSwitchCategorySubscribe;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. Because the
   * fields are final, they point at the same views for the binding's whole lifetime.
   */
  protected ItemSubscriptionCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchCategorySubscribe,
      TextView txtSwitchCategorySubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchCategorySubscribe = switchCategorySubscribe;
    this.txtSwitchCategorySubscribe = txtSwitchCategorySubscribe;
  }

  @NonNull
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, a non-null root still lends its layout params to the inflated
    // view, but the view is not added to it; the caller adds it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the returned object is the concrete binding
    // for that layout.
    return ViewDataBinding.<ItemSubscriptionCategoryBinding>inflateInternal(inflater, R.layout.item_subscription_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no container layout params and is never attached.
    return ViewDataBinding.<ItemSubscriptionCategoryBinding>inflateInternal(inflater, R.layout.item_subscription_category, null, false, component);
  }

  public static ItemSubscriptionCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_subscription_category.
    return (ItemSubscriptionCategoryBinding)bind(component, view, R.layout.item_subscription_category);
  }
}
