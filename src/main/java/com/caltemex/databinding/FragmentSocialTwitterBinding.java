/*
 * Holds typed references to the views of fragment_social_twitter: a list view of tweets inside a
 * swipe-to-refresh container, a no-data view and the surrounding relative layout. No bindable
 * variables are declared. Instances come from the static inflate or bind factories, each of which
 * passes the fragment_social_twitter layout id to ViewDataBinding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltemex.R;

public abstract class FragmentSocialTwitterBinding extends ViewDataBinding {
  /**
   * Typed only as View, so through this field callers can reach the generic View methods, such as
   * visibility, but nothing specific to its actual class.
   */
  @NonNull
  public final View lyNoData;

  @NonNull
  public final RelativeLayout rlTwitterContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ListView tweetsList;

  /**
   * Stores the resolved views; _localFieldCount is handed to the base class unchanged.
   */
  protected FragmentSocialTwitterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lyNoData, RelativeLayout rlTwitterContainer, SwipeRefreshLayout swipeRefresh,
      ListView tweetsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyNoData = lyNoData;
    this.rlTwitterContainer = rlTwitterContainer;
    this.swipeRefresh = swipeRefresh;
    this.tweetsList = tweetsList;
  }

  /**
   * Uses the default binding component. root supplies the parent and is attached to only if
   * attachToRoot is true.
   */
  public static FragmentSocialTwitterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialTwitterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with the fragment_social_twitter layout id fixed.
    return ViewDataBinding.<FragmentSocialTwitterBinding>inflateInternal(inflater, R.layout.fragment_social_twitter, root, attachToRoot, component);
  }

  public static FragmentSocialTwitterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialTwitterBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached.
    return ViewDataBinding.<FragmentSocialTwitterBinding>inflateInternal(inflater, R.layout.fragment_social_twitter, null, false, component);
  }

  public static FragmentSocialTwitterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialTwitterBinding bind(View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_social_twitter hierarchy. The base bind looks
    // up the binding for that id, and the result is cast to this type.
    return (FragmentSocialTwitterBinding)bind(component, view, R.layout.fragment_social_twitter);
  }
}
