/*
 * Exposes the views of the dir_item_directory_list_filiation layout: a description TextView and a
 * RecyclerView for the filiation's items. It also gives static inflate and bind entry points. Each
 * inflate overload without a component argument forwards to one that takes DataBindingUtil's
 * default component, which calls inflateInternal with this layout id, and bind wraps an existing
 * view the same way. The fields are final and set once by the subclass constructor. Code holding
 * the binding therefore reads them directly and never looks the views up again.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dyndirectory.R;

public abstract class DirItemDirectoryListFiliationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFiliationItemList;

  @NonNull
  public final TextView tvFiliationDescription;

  /**
   * The root view has no field here; the subclass keeps it privately.
   */
  protected DirItemDirectoryListFiliationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFiliationItemList, TextView tvFiliationDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFiliationItemList = rvFiliationItemList;
    this.tvFiliationDescription = tvFiliationDescription;
  }

  @NonNull
  public static DirItemDirectoryListFiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller still has to add
    // the returned view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListFiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirItemDirectoryListFiliationBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation, root, attachToRoot, component);
  }

  @NonNull
  public static DirItemDirectoryListFiliationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemDirectoryListFiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return ViewDataBinding.<DirItemDirectoryListFiliationBinding>inflateInternal(inflater, R.layout.dir_item_directory_list_filiation, null, false, component);
  }

  public static DirItemDirectoryListFiliationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirItemDirectoryListFiliationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the given view using this layout id, then casts it to
    // this type.
    return (DirItemDirectoryListFiliationBinding)bind(component, view, R.layout.dir_item_directory_list_filiation);
  }
}
