/*
 * Holds typed references to the six views of the sym_event_list_item_layout row: background image,
 * dark overlay, content frame, and the title, opening-date and location texts. Static factories
 * either inflate that layout or attach to a view already inflated from it. Every path ends in a
 * ViewDataBinding helper keyed by R.layout.sym_event_list_item_layout, which produces the concrete
 * subclass. Overloads without a component use DataBindingUtil.getDefaultComponent(). The fields
 * are final and set only in the constructor; there are no bindable variables.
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

public abstract class SymEventListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemEventBg;

  @NonNull
  public final FrameLayout itemEventContent;

  @NonNull
  public final View itemEventDarkBg;

  @NonNull
  public final TextView itemEventLocation;

  @NonNull
  public final TextView itemEventOpeningDate;

  @NonNull
  public final TextView itemEventTitle;

  /**
   * A subclass passes the views it found; _localFieldCount tells ViewDataBinding how many observed
   * fields to track.
   */
  protected SymEventListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemEventBg, FrameLayout itemEventContent,
      View itemEventDarkBg, TextView itemEventLocation, TextView itemEventOpeningDate,
      TextView itemEventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEventBg = itemEventBg;
    this.itemEventContent = itemEventContent;
    this.itemEventDarkBg = itemEventDarkBg;
    this.itemEventLocation = itemEventLocation;
    this.itemEventOpeningDate = itemEventOpeningDate;
    this.itemEventTitle = itemEventTitle;
  }

  @NonNull
  public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<SymEventListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_event_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymEventListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached row.
    return ViewDataBinding.<SymEventListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_event_list_item_layout, null, false, component);
  }

  public static SymEventListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymEventListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this binding's class.
    return (SymEventListItemLayoutBinding)bind(component, view, R.layout.sym_event_list_item_layout);
  }
}
