/*
 * Exposes typed handles to the refresh container and the RecyclerView of the
 * fragment_social_youtube layout, with static factories to build them. Every inflate overload ends
 * in inflateInternal with R.layout.fragment_social_youtube; the short forms only add
 * DataBindingUtil's default component. The bind overloads cast the binding found or created for an
 * existing root view. Fields are final and set once by the subclass constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltemex.R;

public abstract class FragmentSocialYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView youtubeList;

  /**
   * The subclass passes the views already cast from its mapped array; _localFieldCount sizes the
   * base's observed-field tracking.
   */
  protected FragmentSocialYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, RecyclerView youtubeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.youtubeList = youtubeList;
  }

  @NonNull
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root, so root must not be null in that
    // case.
    return ViewDataBinding.<FragmentSocialYoutubeBinding>inflateInternal(inflater, R.layout.fragment_social_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentSocialYoutubeBinding>inflateInternal(inflater, R.layout.fragment_social_youtube, null, false, component);
  }

  public static FragmentSocialYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from fragment_social_youtube for this cast to succeed.
    return (FragmentSocialYoutubeBinding)bind(component, view, R.layout.fragment_social_youtube);
  }
}
