/*
 * Declares the typed binding for the sym_fragment_events_list layout, with one final field per
 * id'd view: the events RecyclerView plus the views named for the not-found, no-connection and
 * no-data states. Only the protected constructor sets these fields, and subclasses call it with
 * views already pulled from the inflated tree. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, substituting DataBindingUtil's default
 * component when none is given. The bind methods wrap a view that was inflated from the same
 * layout.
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

public abstract class SymFragmentEventsListBinding extends ViewDataBinding {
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
  public final RecyclerView rvNextEventsItems;

  @NonNull
  public final TextView tvSubitleNoConnection;

  @NonNull
  public final TextView tvTitleNoConnection;

  @NonNull
  public final TextView tvTitleNoData;

  /**
   * The ten view parameters are in alphabetical order of field name, not layout order, and
   * subclasses must pass their slots in this order.
   */
  protected SymFragmentEventsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNotConnection, ImageView ivRetry, LinearLayout lltapToRetry,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData, RelativeLayout rlNotFoundLayout,
      RecyclerView rvNextEventsItems, TextView tvSubitleNoConnection, TextView tvTitleNoConnection,
      TextView tvTitleNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotConnection = ivNotConnection;
    this.ivRetry = ivRetry;
    this.lltapToRetry = lltapToRetry;
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNextEventsItems = rvNextEventsItems;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  @NonNull
  public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymFragmentEventsListBinding>inflateInternal(inflater, R.layout.sym_fragment_events_list, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller adds it to a container.
    return ViewDataBinding.<SymFragmentEventsListBinding>inflateInternal(inflater, R.layout.sym_fragment_events_list, null, false, component);
  }

  public static SymFragmentEventsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentEventsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from sym_fragment_events_list, since the result
    // is cast to this type.
    return (SymFragmentEventsListBinding)bind(component, view, R.layout.sym_fragment_events_list);
  }
}
