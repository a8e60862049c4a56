/*
 * Abstract binding for the dir_activity_directory layout. It holds one final field for each view
 * with an id: the collapsing toolbar, search box, help text, contact list, and the not-found,
 * no-connection and no-data panels. The inflate and bind factories without a component argument
 * call the overloads that take one, passing DataBindingUtil's default component. Those overloads
 * give the layout id to ViewDataBinding, which creates the concrete binding and fills these fields
 * through the constructor.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.cyritro.dyndirectory.R;

public abstract class DirActivityDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout clDirCollapsing;

  @NonNull
  public final ImageView ivNotConnection;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout lltapToRetry;

  @NonNull
  public final RelativeLayout rlNoConnection;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar tbDirectory;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSubitleNoConnection;

  @NonNull
  public final TextView tvTitleNoConnection;

  @NonNull
  public final TextView tvTitleNoData;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. The concrete binding must pass views in this sequence. _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected DirActivityDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout clDirCollapsing, ImageView ivNotConnection, ImageView ivRetry,
      LinearLayout lltapToRetry, RelativeLayout rlNoConnection, RelativeLayout rlNoData,
      RelativeLayout rlNotFoundLayout, RecyclerView rvContacts, SearchView searchView,
      Toolbar tbDirectory, TextView tvHelp, TextView tvSubitleNoConnection,
      TextView tvTitleNoConnection, TextView tvTitleNoData) {
    // The base class gets the root and the field count before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDirCollapsing = clDirCollapsing;
    this.ivNotConnection = ivNotConnection;
    this.ivRetry = ivRetry;
    this.lltapToRetry = lltapToRetry;
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvContacts = rvContacts;
    this.searchView = searchView;
    this.tbDirectory = tbDirectory;
    this.tvHelp = tvHelp;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root straight away. With it false, root
   * only supplies the layout parameters.
   */
  @NonNull
  public static DirActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create. The cast to this type
    // holds only for that layout.
    return ViewDataBinding.<DirActivityDirectoryBinding>inflateInternal(inflater, R.layout.dir_activity_directory, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static DirActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DirActivityDirectoryBinding>inflateInternal(inflater, R.layout.dir_activity_directory, null, false, component);
  }

  /**
   * The view must have been inflated from dir_activity_directory, because the cast below assumes
   * the binding made for that layout.
   */
  public static DirActivityDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirActivityDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirActivityDirectoryBinding)bind(component, view, R.layout.dir_activity_directory);
  }
}
