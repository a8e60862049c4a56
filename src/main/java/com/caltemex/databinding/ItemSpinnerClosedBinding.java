/*
 * Exposes the single TextView of the item_spinner_closed layout through the ViewDataBinding base
 * class. The layout has no bindable variables. Static inflate overloads create the tree and bind
 * attaches to an existing one, and each passes this layout's resource id to ViewDataBinding
 * helpers.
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

public abstract class ItemSpinnerClosedBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItemTitleClosed;

  /**
   * The subclass passes the text view found in the inflated tree; the field is set once and never
   * changes.
   */
  protected ItemSpinnerClosedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtItemTitleClosed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemTitleClosed = txtItemTitleClosed;
  }

  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemSpinnerClosedBinding>inflateInternal(inflater, R.layout.item_spinner_closed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without container layout
    // parameters.
    return ViewDataBinding.<ItemSpinnerClosedBinding>inflateInternal(inflater, R.layout.item_spinner_closed, null, false, component);
  }

  public static ItemSpinnerClosedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerClosedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_spinner_closed layout for the cast to hold.
    return (ItemSpinnerClosedBinding)bind(component, view, R.layout.item_spinner_closed);
  }
}
