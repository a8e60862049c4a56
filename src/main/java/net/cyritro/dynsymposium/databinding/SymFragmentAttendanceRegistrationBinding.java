/*
 * Exposes the views of the sym_fragment_attendance_registration layout as typed public fields and
 * gives static ways to get a binding for it. A binding comes either from inflating that layout or
 * from wrapping a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind. The library uses that id to build the concrete subclass that fills the
 * fields, so the methods here never name it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * The class is abstract, so callers hold this type while the view lookup lives in
 * SymFragmentAttendanceRegistrationBindingImpl; all eight view fields are final and set once, so a
 * binding never points at a different view later.
 */
public abstract class SymFragmentAttendanceRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRegistrationStatus;

  @NonNull
  public final TextView tvRegistrationDate;

  @NonNull
  public final TextView tvRegistrationPrice;

  @NonNull
  public final TextView tvRegistrationStatus;

  @NonNull
  public final TextView tvRegistrationTicketName;

  @NonNull
  public final TextView tvRegistrationUserEmail;

  @NonNull
  public final TextView tvRegistrationUsername;

  @NonNull
  public final TextView tvTicketId;

  /**
   * Only stores the views it is handed; the subclass chooses which view goes to which parameter,
   * so this parameter order and the subclass's argument order must change together.
   */
  protected SymFragmentAttendanceRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlRegistrationStatus, TextView tvRegistrationDate,
      TextView tvRegistrationPrice, TextView tvRegistrationStatus,
      TextView tvRegistrationTicketName, TextView tvRegistrationUserEmail,
      TextView tvRegistrationUsername, TextView tvTicketId) {
    // The local field count sizes the base class's tracking of observable fields; the subclass
    // passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRegistrationStatus = rlRegistrationStatus;
    this.tvRegistrationDate = tvRegistrationDate;
    this.tvRegistrationPrice = tvRegistrationPrice;
    this.tvRegistrationStatus = tvRegistrationStatus;
    this.tvRegistrationTicketName = tvRegistrationTicketName;
    this.tvRegistrationUserEmail = tvRegistrationUserEmail;
    this.tvRegistrationUsername = tvRegistrationUsername;
    this.tvTicketId = tvTicketId;
  }

  @NonNull
  public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Behaves like the four-argument form with the app-wide default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is left
    // for the caller to attach, as a fragment's onCreateView needs.
    return ViewDataBinding.<SymFragmentAttendanceRegistrationBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_registration, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendanceRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root element's layout attributes are not turned into
    // layout parameters and the tree is attached nowhere.
    return ViewDataBinding.<SymFragmentAttendanceRegistrationBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_registration, null, false, component);
  }

  public static SymFragmentAttendanceRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentAttendanceRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this same layout, since the layout id decides
    // which binding class the library builds.
    return (SymFragmentAttendanceRegistrationBinding)bind(component, view, R.layout.sym_fragment_attendance_registration);
  }
}
