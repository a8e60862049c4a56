/*
 * Holds typed references to the three views of the item_edit_languages layout: an ImageView, a
 * title TextView and the root LinearLayout. It exposes static factories that either inflate that
 * layout or bind an existing view. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the variants that pass R.layout.item_edit_languages to
 * inflateInternal or bind. The subclass fills the final fields through the protected constructor,
 * once per instance.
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

public abstract class ItemEditLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemEditLangsSelected;

  @NonNull
  public final TextView itemEditLangsTitle;

  @NonNull
  public final LinearLayout llItemLang;

  /**
   * Views arrive already resolved by the subclass; _localFieldCount goes to ViewDataBinding as the
   * number of observable fields to watch.
   */
  protected ItemEditLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemEditLangsSelected, TextView itemEditLangsTitle, LinearLayout llItemLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEditLangsSelected = itemEditLangsSelected;
    this.itemEditLangsTitle = itemEditLangsTitle;
    this.llItemLang = llItemLang;
  }

  @NonNull
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component, so it behaves like the four-argument overload with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditLanguagesBinding>inflateInternal(inflater, R.layout.item_edit_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so layout params from a parent are not applied and
    // the caller attaches the root view.
    return ViewDataBinding.<ItemEditLanguagesBinding>inflateInternal(inflater, R.layout.item_edit_languages, null, false, component);
  }

  public static ItemEditLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's binding belongs to item_edit_languages.
    return (ItemEditLanguagesBinding)bind(component, view, R.layout.item_edit_languages);
  }
}
