/*
 * Holds typed references to the views of fragment_social: an app bar with a toolbar, a frame
 * container, a recycler view for the items and a not-found layout. No bindable variables are
 * declared. Callers get an instance from the static inflate or bind factories and then work with
 * the views directly.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentSocialBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flSocialContainer;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvSocialItems;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Only stores the given views. The root LinearLayout is not among them; the subclass keeps it
   * instead.
   */
  protected FragmentSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flSocialContainer, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvSocialItems, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flSocialContainer = flSocialContainer;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvSocialItems = rvSocialItems;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default binding component. root is used as the parent for layout params and is
   * attached to only if attachToRoot is true.
   */
  public static FragmentSocialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with the fragment_social layout id fixed.
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, root, attachToRoot, component);
  }

  public static FragmentSocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view's layout params are not
    // resolved against a container.
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_social hierarchy.
   */
  public static FragmentSocialBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding bind(View view, @Nullable Object component) {
    // The base bind looks up the binding for the fragment_social id, and the result is cast to
    // this type.
    return (FragmentSocialBinding)bind(component, view, R.layout.fragment_social);
  }
}
