/*
 * Gives typed access to the four id-named views of item_custom_formfield: a FrameLayout container,
 * a Material TextInputLayout, the FixedTextInputEditText inside it, and an ImageView. Inflate
 * methods build a fresh tree from the layout, while bind wraps an existing one. Each public
 * overload supplies the default binding component and forwards to a deprecated variant that takes
 * it. A subclass resolves the views and passes them to the protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;

import net.cyritro.libuniversiacore.FixedTextInputEditText;

public abstract class ItemCustomFormfieldBinding extends ViewDataBinding {
  /**
   * The field names differ from ItemCustomFormfieldAreaBinding, so code written for one binding
   * does not compile against the other.
   */
  @NonNull
  public final ImageView imgItemClearInputName;

  /**
   * Unlike the area variant, this binding exposes a FrameLayout field as well.
   */
  @NonNull
  public final FrameLayout itemCustomField;

  @NonNull
  public final FixedTextInputEditText txtItemCustomInputEdtName;

  @NonNull
  public final TextInputLayout txtItemCustomInputName;

  /**
   * The four views come after the base-class arguments in alphabetical order and are stored
   * without checks.
   */
  protected ItemCustomFormfieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgItemClearInputName, FrameLayout itemCustomField,
      FixedTextInputEditText txtItemCustomInputEdtName,
      TextInputLayout txtItemCustomInputName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgItemClearInputName = imgItemClearInputName;
    this.itemCustomField = itemCustomField;
    this.txtItemCustomInputEdtName = txtItemCustomInputEdtName;
    this.txtItemCustomInputName = txtItemCustomInputName;
  }

  @NonNull
  public static ItemCustomFormfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with R.layout.item_custom_formfield.
    return ViewDataBinding.<ItemCustomFormfieldBinding>inflateInternal(inflater, R.layout.item_custom_formfield, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomFormfieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomFormfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag keep the one-argument result unattached.
    return ViewDataBinding.<ItemCustomFormfieldBinding>inflateInternal(inflater, R.layout.item_custom_formfield, null, false, component);
  }

  @NonNull
  public static ItemCustomFormfieldBinding bind(@NonNull View view) {
    // Wraps views already inflated from item_custom_formfield instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomFormfieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives this layout's id, and the cast narrows its result to this type.
    return (ItemCustomFormfieldBinding)bind(component, view, R.layout.item_custom_formfield);
  }
}
