/*
 * Exposes the views of the dir_item_directory_list_contact layout as final fields: a LinearLayout
 * container holding a name TextView and a filiation TextView. It also offers static ways to obtain
 * an instance. The inflate overloads without a component argument pass DataBindingUtil's default
 * component on to the overloads that take one, and those call inflateInternal with this layout id.
 * bind works the same way for a view that is already inflated. The concrete subclass fills the
 * fields once in its constructor, and they cannot change afterwards.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

public abstract class DirItemDirectoryListContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout directoryContactContainer;

  @NonNull
  public final TextView tvContactFiliation;

  @NonNull
  public final TextView tvContactName;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable fields the binding watches, and the shown subclass passes zero.
   */
  protected DirItemDirectoryListContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout directoryContactContainer, TextView tvContactFiliation,
      TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directoryContactContainer = directoryContactContainer;
    this.tvContactFiliation = tvContactFiliation;
    this.tvContactName = tvContactName;
  }

  @NonNull
  public static DirItemDirectoryListContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view, and the
    // caller adds the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirItemDirectoryListContactBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DirItemDirectoryListContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout params from a parent.
    return ViewDataBinding.<DirItemDirectoryListContactBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_contact, null, false, component);
  }

  public static DirItemDirectoryListContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirItemDirectoryListContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dir_item_directory_list_contact, since that
    // layout id is the one used for the lookup.
    return (DirItemDirectoryListContactBinding)bind(component, view, R.layout.dir_item_directory_list_contact);
  }
}
