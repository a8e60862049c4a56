/*
 * Base binding for the attendee row layout. Instead of public view fields, it exposes one bindable
 * variable: the SymAttendee the row shows. Callers get an instance from the inflate or bind
 * factories, which dispatch on R.layout.sym_attendee_list_item_layout, and then call setAttendee.
 * The subclass stores that value in mAttendee and schedules a refresh; getAttendee reads it back.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.global.models.SymAttendee;

public abstract class SymAttendeeListItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected SymAttendee mAttendee;

  protected SymAttendeeListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class implements this and must also mark the binding dirty so the row is redrawn.
   */
  public abstract void setAttendee(@Nullable SymAttendee attendee);

  @Nullable
  public SymAttendee getAttendee() {
    // Returns the stored reference without triggering any binding work.
    return mAttendee;
  }

  @NonNull
  public static SymAttendeeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymAttendeeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the row is not added to
    // it.
    return ViewDataBinding.<SymAttendeeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendee_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymAttendeeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymAttendeeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached row.
    return ViewDataBinding.<SymAttendeeListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_attendee_list_item_layout, null, false, component);
  }

  public static SymAttendeeListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymAttendeeListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class comes back, which is what makes the cast hold.
    return (SymAttendeeListItemLayoutBinding)bind(component, view, R.layout.sym_attendee_list_item_layout);
  }
}
