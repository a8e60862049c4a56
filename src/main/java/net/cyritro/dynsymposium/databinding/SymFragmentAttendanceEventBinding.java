/*
 * Holds typed references to the views of the sym_fragment_attendance_event screen: the scrolling
 * container, the duration, place and web-link texts, the location block, the map frame and an
 * image view overlaid on the map. Static factories inflate this layout or attach to a view already
 * inflated from it. Every path reaches a ViewDataBinding helper keyed by
 * R.layout.sym_fragment_attendance_event, which produces the concrete subclass. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(). The final fields are assigned once in the
 * constructor, and the class declares no bindable variables.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymFragmentAttendanceEventBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMapview;

  @NonNull
  public final ImageView ivTransparentMapView;

  @NonNull
  public final NestedScrollView nsAttendanceEventContainer;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvEventDuration;

  @NonNull
  public final TextView tvEventPlace;

  @NonNull
  public final TextView tvEventWebLink;

  /**
   * The subclass passes seven views; nsAttendanceEventContainer is the layout root.
   */
  protected SymFragmentAttendanceEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMapview, ImageView ivTransparentMapView,
      NestedScrollView nsAttendanceEventContainer, RelativeLayout rlLocation,
      TextView tvEventDuration, TextView tvEventPlace, TextView tvEventWebLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMapview = flMapview;
    this.ivTransparentMapView = ivTransparentMapView;
    this.nsAttendanceEventContainer = nsAttendanceEventContainer;
    this.rlLocation = rlLocation;
    this.tvEventDuration = tvEventDuration;
    this.tvEventPlace = tvEventPlace;
    this.tvEventWebLink = tvEventWebLink;
  }

  @NonNull
  public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // left for the caller to attach.
    return ViewDataBinding.<SymFragmentAttendanceEventBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_event, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentAttendanceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached; this path fits bind-later cases.
    return ViewDataBinding.<SymFragmentAttendanceEventBinding>inflateInternal(inflater, R.layout.sym_fragment_attendance_event, null, false, component);
  }

  public static SymFragmentAttendanceEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentAttendanceEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id chooses this binding's class.
    return (SymFragmentAttendanceEventBinding)bind(component, view, R.layout.sym_fragment_attendance_event);
  }
}
