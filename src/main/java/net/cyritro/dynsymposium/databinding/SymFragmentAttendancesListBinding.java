/*
 * Binds the views of sym_fragment_attendances_list to typed public fields and supplies static ways
 * to get a binding. A binding comes from inflating that layout or from wrapping a view already
 * inflated from it. The three-argument and one-argument inflate forms fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated forms. Those call
 * ViewDataBinding.inflateInternal with the layout id, and bind does the same through
 * ViewDataBinding.bind. The library picks SymFragmentAttendancesListBindingImpl from the layout
 * id.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

/**
 * The ten view fields, among them one RecyclerView and three RelativeLayouts, are final and
 * assigned once, so code may keep references to them for as long as it keeps the binding.
 */
public abstract class SymFragmentAttendancesListBinding extends ViewDataBinding {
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
  public final RecyclerView rvAttendancesItems;

  @NonNull
  public final TextView tvSubitleNoConnection;

  @NonNull
  public final TextView tvTitleNoConnection;

  @NonNull
  public final TextView tvTitleNoData;

  /**
   * Parameter order is the contract with the subclass, which casts each view to the type listed
   * here; changing one side without the other would swap views or fail a cast.
   */
  protected SymFragmentAttendancesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNotConnection, ImageView ivRetry, LinearLayout lltapToRetry,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData, RelativeLayout rlNotFoundLayout,
      RecyclerView rvAttendancesItems, TextView tvSubitleNoConnection, TextView tvTitleNoConnection,
      TextView tvTitleNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotConnection = ivNotConnection;
    this.ivRetry = ivRetry;
    this.lltapToRetry = lltapToRetry;
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvAttendancesItems = rvAttendancesItems;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  @NonNull
  public static SymFragmentAttendancesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendancesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root before returning; false only borrows root's
    // layout parameters.
    return ViewDataBinding.<SymFragmentAttendancesListBinding>inflateInternal(inflater, R.layout.sym_fragment_attendances_list, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentAttendancesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendancesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout attributes are not applied as layout parameters,
    // and the caller attaches the tree itself.
    return ViewDataBinding.<SymFragmentAttendancesListBinding>inflateInternal(inflater, R.layout.sym_fragment_attendances_list, null, false, component);
  }

  public static SymFragmentAttendancesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentAttendancesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from sym_fragment_attendances_list, since the layout id
    // selects which binding class is built for it.
    return (SymFragmentAttendancesListBinding)bind(component, view, R.layout.sym_fragment_attendances_list);
  }
}
