/*
 * Holds typed references to the six views of the sym_attendance_list_item_layout row and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory path ends in a ViewDataBinding helper keyed by
 * R.layout.sym_attendance_list_item_layout, and that helper produces the concrete subclass. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent(). The view fields are
 * final and assigned once in the constructor, so callers read them directly after creation; the
 * class declares no bindable variables.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymAttendanceListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemAttendanceBg;

  @NonNull
  public final FrameLayout itemAttendanceContent;

  @NonNull
  public final View itemAttendanceDarkBg;

  @NonNull
  public final TextView itemAttendanceTitle;

  @NonNull
  public final TextView tvAttendanceCanceled;

  @NonNull
  public final TextView tvAttendanceStatus;

  /**
   * Only a subclass calls this, passing views it has already looked up; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected SymAttendanceListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemAttendanceBg, FrameLayout itemAttendanceContent,
      View itemAttendanceDarkBg, TextView itemAttendanceTitle, TextView tvAttendanceCanceled,
      TextView tvAttendanceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAttendanceBg = itemAttendanceBg;
    this.itemAttendanceContent = itemAttendanceContent;
    this.itemAttendanceDarkBg = itemAttendanceDarkBg;
    this.itemAttendanceTitle = itemAttendanceTitle;
    this.tvAttendanceCanceled = tvAttendanceCanceled;
    this.tvAttendanceStatus = tvAttendanceStatus;
  }

  @NonNull
  public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new row is not
    // added to it; when root is null, both are ignored.
    return ViewDataBinding.<SymAttendanceListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendance_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymAttendanceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the row comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<SymAttendanceListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendance_list_item_layout, null, false, component);
  }

  public static SymAttendanceListItemLayoutBinding bind(@NonNull View view) {
    // Reuses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymAttendanceListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed here selects this layout's binding class; a
    // view from another layout does not yield this type.
    return (SymAttendanceListItemLayoutBinding)bind(component, view, R.layout.sym_attendance_list_item_layout);
  }
}
