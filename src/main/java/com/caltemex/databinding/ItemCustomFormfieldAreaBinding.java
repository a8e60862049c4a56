/*
 * Gives typed access to a text field built from a Material TextInputLayout wrapping a
 * FixedTextInputEditText, plus an ImageView, all from item_custom_formfield_area. A new tree can
 * be inflated from the layout, or an existing one wrapped with bind. Each public overload adds the
 * default binding component and forwards to a deprecated overload that takes it.
 * ItemCustomFormfieldAreaBindingImpl looks the three views up and passes them to the constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;

import net.cyritro.libuniversiacore.FixedTextInputEditText;

public abstract class ItemCustomFormfieldAreaBinding extends ViewDataBinding {
  /**
   * All three fields are final and set once, so they always point at the views of the tree this
   * binding was made for.
   */
  @NonNull
  public final ImageView imgClearInputName;

  @NonNull
  public final FixedTextInputEditText txtItemCustomAreaInputEdtName;

  @NonNull
  public final TextInputLayout txtItemCustomAreaInputName;

  /**
   * The parameters are ordered alphabetically, not by nesting in the layout. The constructor only
   * stores them.
   */
  protected ItemCustomFormfieldAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClearInputName,
      FixedTextInputEditText txtItemCustomAreaInputEdtName,
      TextInputLayout txtItemCustomAreaInputName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClearInputName = imgClearInputName;
    this.txtItemCustomAreaInputEdtName = txtItemCustomAreaInputEdtName;
    this.txtItemCustomAreaInputName = txtItemCustomAreaInputName;
  }

  @NonNull
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The tree is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.item_custom_formfield_area.
    return ViewDataBinding.<ItemCustomFormfieldAreaBinding>inflateInternal(inflater, R.layout.item_custom_formfield_area, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag are why the one-argument inflate returns a detached tree.
    return ViewDataBinding.<ItemCustomFormfieldAreaBinding>inflateInternal(inflater, R.layout.item_custom_formfield_area, null, false, component);
  }

  @NonNull
  public static ItemCustomFormfieldAreaBinding bind(@NonNull View view) {
    // Wraps a tree that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomFormfieldAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind gets this layout's id, and the cast narrows its result to this type.
    return (ItemCustomFormfieldAreaBinding)bind(component, view, R.layout.item_custom_formfield_area);
  }
}
