/*
 * Holds direct references to the views of the events widget layout and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to their deprecated twins. Those
 * twins call into ViewDataBinding with the layout resource id. The constructor stores each view
 * once and registers the included loader binding with this binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class EventsWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameNotFoundLoaderBinding frameEventsLoader;

  @NonNull
  public final RelativeLayout lyTopTextsPannel;

  @NonNull
  public final RelativeLayout rlEventsWidget;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView txtWidgetSeeAllEvents;

  @NonNull
  public final TextView txtWidgetTitle;

  protected EventsWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding frameEventsLoader, RelativeLayout lyTopTextsPannel,
      RelativeLayout rlEventsWidget, RecyclerView rvEvents, TextView txtWidgetSeeAllEvents,
      TextView txtWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameEventsLoader = frameEventsLoader;
    // Makes this binding the container of the included loader binding, so rebind requests from the
    // loader are routed through this parent instead of being scheduled on their own.
    setContainedBinding(this.frameEventsLoader);
    this.lyTopTextsPannel = lyTopTextsPannel;
    this.rlEventsWidget = rlEventsWidget;
    this.rvEvents = rvEvents;
    this.txtWidgetSeeAllEvents = txtWidgetSeeAllEvents;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false only
    // uses root to build the layout params.
    return ViewDataBinding.<EventsWidgetLayoutBinding>inflateInternal(inflater, R.layout.events_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // container and is not attached anywhere.
    return ViewDataBinding.<EventsWidgetLayoutBinding>inflateInternal(inflater, R.layout.events_widget_layout, null, false, component);
  }

  @NonNull
  public static EventsWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of events_widget_layout, and the cast relies on the
    // lookup returning this binding type for that layout id.
    return (EventsWidgetLayoutBinding)bind(component, view, R.layout.events_widget_layout);
  }
}
