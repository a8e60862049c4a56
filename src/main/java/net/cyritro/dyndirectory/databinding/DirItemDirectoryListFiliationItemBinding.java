/*
 * Exposes the views of the dir_item_directory_list_filiation_item layout: an outer RelativeLayout,
 * an inner LinearLayout, an ImageView, a separator View and a TextView. It also holds one bindable
 * Boolean, darkMode, which decides the colours. Callers change darkMode through the abstract
 * setter. The subclass implements the setter by storing the value, marking it dirty and scheduling
 * a rebind, and getDarkMode returns the stored value. The static inflate overloads call
 * inflateInternal with this layout id, substituting DataBindingUtil's default component where none
 * is given, and bind wraps an existing view.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

public abstract class DirItemDirectoryListFiliationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFiliationItem;

  @NonNull
  public final LinearLayout llFiliationItem;

  @NonNull
  public final RelativeLayout rlFiliationItem;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvFiliationItem;

  @Bindable
  protected Boolean mDarkMode;

  protected DirItemDirectoryListFiliationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFiliationItem, LinearLayout llFiliationItem,
      RelativeLayout rlFiliationItem, View separator, TextView tvFiliationItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFiliationItem = ivFiliationItem;
    this.llFiliationItem = llFiliationItem;
    this.rlFiliationItem = rlFiliationItem;
    this.separator = separator;
    this.tvFiliationItem = tvFiliationItem;
  }

  /**
   * Assigning mDarkMode alone would not recolour the views. The implementation also flags the
   * variable dirty and requests a rebind.
   */
  public abstract void setDarkMode(@Nullable Boolean darkMode);

  @Nullable
  public Boolean getDarkMode() {
    // Returns the raw value, which can be null even though rendering treats null as false.
    return mDarkMode;
  }

  @NonNull
  public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the view is also
    // added to it.
    return ViewDataBinding.<DirItemDirectoryListFiliationItemBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation_item, root, attachToRoot, component);
  }

  @NonNull
  public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListFiliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row root gets no parent layout params.
    return ViewDataBinding.<DirItemDirectoryListFiliationItemBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation_item, null, false, component);
  }

  public static DirItemDirectoryListFiliationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirItemDirectoryListFiliationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view from this layout, then casts it to this type.
    return (DirItemDirectoryListFiliationItemBinding)bind(component, view, R.layout.dir_item_directory_list_filiation_item);
  }
}
