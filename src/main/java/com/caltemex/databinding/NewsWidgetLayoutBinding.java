/*
 * Holds typed references to the views of the news widget layout and offers static factories that
 * either inflate that layout or wrap a view that is already inflated. The short inflate and bind
 * overloads fill in the default binding component from DataBindingUtil and delegate to the
 * deprecated overloads. Those overloads pass R.layout.news_widget_layout to ViewDataBinding's
 * inflateInternal or bind. The included not-found loader layout is exposed as its own nested
 * binding and registered with this one, so invalidation and pending work reach it through the
 * parent.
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

public abstract class NewsWidgetLayoutBinding extends ViewDataBinding {
  /**
   * This is a binding for the included not-found loader layout, not a plain view, so it has its
   * own views and its own rebind cycle.
   */
  @NonNull
  public final FrameNotFoundLoaderBinding fmNotFoundLoader;

  @NonNull
  public final RelativeLayout lyTopNewsPannel;

  @NonNull
  public final RelativeLayout rlGlobalNewsContainer;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView txtWidgetSeeAllNews;

  @NonNull
  public final TextView txtWidgetTitleNews;

  /**
   * Subclasses find each view in the inflated tree and pass it in. _localFieldCount is the number
   * of observed fields the base class tracks for this binding.
   */
  protected NewsWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameNotFoundLoaderBinding fmNotFoundLoader, RelativeLayout lyTopNewsPannel,
      RelativeLayout rlGlobalNewsContainer, RecyclerView rvNews, TextView txtWidgetSeeAllNews,
      TextView txtWidgetTitleNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmNotFoundLoader = fmNotFoundLoader;
    // Registering the nested binding ties it to this binding's rebind scheduling and lifecycle.
    // Without this, the included layout would not be refreshed together with the parent.
    setContainedBinding(this.fmNotFoundLoader);
    this.lyTopNewsPannel = lyTopNewsPannel;
    this.rlGlobalNewsContainer = rlGlobalNewsContainer;
    this.rvNews = rvNews;
    this.txtWidgetSeeAllNews = txtWidgetSeeAllNews;
    this.txtWidgetTitleNews = txtWidgetTitleNews;
  }

  @NonNull
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.news_widget_layout through DataBindingUtil and adds it to
    // root only when attachToRoot is true. It then returns the binding that the mapper creates for
    // that layout.
    return ViewDataBinding.<NewsWidgetLayoutBinding>inflateInternal(inflater, R.layout.news_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetLayoutBinding>inflateInternal(inflater, R.layout.news_widget_layout, null, false, component);
  }

  @NonNull
  public static NewsWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a news_widget_layout tree. The cast relies on the base bind
    // mapping that layout id to this binding type.
    return (NewsWidgetLayoutBinding)bind(component, view, R.layout.news_widget_layout);
  }
}
