/*
 * Exposes four views of the events list item layout: the CardView itemEventContent, the background
 * image, the title text and the date text. The concrete subclass locates them and passes them in
 * through the protected constructor, after which the final fields stay fixed. inflate creates a
 * new hierarchy from events_list_item_layout, with either the default binding component or an
 * explicit one. bind wraps a hierarchy that already exists.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class EventsListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemEventBg;

  @NonNull
  public final CardView itemEventContent;

  @NonNull
  public final TextView itemEventTitle;

  /**
   * Parameters come in alphabetical field order, not in the slot order the subclass uses. The
   * subclass reorders its slots to match, for example passing slot 3 as itemDate.
   */
  protected EventsListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDate, ImageView itemEventBg, CardView itemEventContent,
      TextView itemEventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDate = itemDate;
    this.itemEventBg = itemEventBg;
    this.itemEventContent = itemEventContent;
    this.itemEventTitle = itemEventTitle;
  }

  @NonNull
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventsListItemLayoutBinding>inflateInternal(inflater, R.layout.events_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller attaches the returned root, and its layout parameters come
    // from that container.
    return ViewDataBinding.<EventsListItemLayoutBinding>inflateInternal(inflater, R.layout.events_list_item_layout, null, false, component);
  }

  public static EventsListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventsListItemLayoutBinding)bind(component, view, R.layout.events_list_item_layout);
  }
}
