/*
 * Declares the typed binding for the sym_programme_list_item_layout layout, exposing six id'd
 * views as final fields: a RelativeLayout, a FrameLayout, and four TextViews named for date, time,
 * title and description. The protected constructor sets them once from views a subclass has
 * already found. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id,
 * and the non-deprecated ones fill in DataBindingUtil's default component. The bind methods wrap a
 * view already inflated from the same layout.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymProgrammeListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNavListNext;

  @NonNull
  public final RelativeLayout itemProgrammeContent;

  @NonNull
  public final TextView tvProgrammeDate;

  @NonNull
  public final TextView tvProgrammeDescription;

  @NonNull
  public final TextView tvProgrammeTime;

  @NonNull
  public final TextView tvProgrammeTitle;

  /**
   * The view parameters are in alphabetical order of field name, which is the order the subclass
   * must pass its slots in.
   */
  protected SymProgrammeListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flNavListNext, RelativeLayout itemProgrammeContent,
      TextView tvProgrammeDate, TextView tvProgrammeDescription, TextView tvProgrammeTime,
      TextView tvProgrammeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNavListNext = flNavListNext;
    this.itemProgrammeContent = itemProgrammeContent;
    this.tvProgrammeDate = tvProgrammeDate;
    this.tvProgrammeDescription = tvProgrammeDescription;
    this.tvProgrammeTime = tvProgrammeTime;
    this.tvProgrammeTitle = tvProgrammeTitle;
  }

  @NonNull
  public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymProgrammeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_programme_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymProgrammeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the view is returned detached, for the caller to add.
    return ViewDataBinding.<SymProgrammeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_programme_list_item_layout, null, false, component);
  }

  public static SymProgrammeListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymProgrammeListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have come from
    // sym_programme_list_item_layout.
    return (SymProgrammeListItemLayoutBinding)bind(component, view, R.layout.sym_programme_list_item_layout);
  }
}
