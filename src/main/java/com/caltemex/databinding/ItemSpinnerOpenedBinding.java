/*
 * Exposes the single TextView of the item_spinner_opened layout through the ViewDataBinding base
 * class, with no bindable variables. The static inflate overloads create the tree and bind
 * attaches to an existing one; both delegate to ViewDataBinding helpers with item_spinner_opened's
 * resource id.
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

import com.caltemex.R;

public abstract class ItemSpinnerOpenedBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItemTitleOpened;

  /**
   * The subclass passes the text view found in the inflated tree; the final field keeps that
   * reference for the binding's lifetime.
   */
  protected ItemSpinnerOpenedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtItemTitleOpened) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemTitleOpened = txtItemTitleOpened;
  }

  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false lets root supply only layout parameters.
    return ViewDataBinding.<ItemSpinnerOpenedBinding>inflateInternal(inflater, R.layout.item_spinner_opened, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root with no container layout
    // parameters.
    return ViewDataBinding.<ItemSpinnerOpenedBinding>inflateInternal(inflater, R.layout.item_spinner_opened, null, false, component);
  }

  public static ItemSpinnerOpenedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerOpenedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_spinner_opened layout.
    return (ItemSpinnerOpenedBinding)bind(component, view, R.layout.item_spinner_opened);
  }
}
