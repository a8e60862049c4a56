/*
 * Holds typed references to the views of fragment_simple_text: a collapsing app bar with a header
 * image, a toolbar, a single text view and a not-found layout. No bindable variables are declared,
 * so callers fill the text and images directly through these fields. They obtain the binding from
 * one of the static inflate or bind factories.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentSimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurvedTopSimpleText;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final AppBarLayout simpleTextAppBar;

  @NonNull
  public final CollapsingToolbarLayout simpleTextCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout simpleTextFragment;

  @NonNull
  public final ImageView simpleTextImgHeader;

  @NonNull
  public final TextView simpleTextText;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Stores the views already resolved by the subclass; nothing here touches their content.
   */
  protected FragmentSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurvedTopSimpleText, NotFoundRelativeLayout rlNotFoundLayout,
      AppBarLayout simpleTextAppBar, CollapsingToolbarLayout simpleTextCollapsingToolbar,
      CoordinatorLayout simpleTextFragment, ImageView simpleTextImgHeader, TextView simpleTextText,
      Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurvedTopSimpleText = imgCurvedTopSimpleText;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.simpleTextAppBar = simpleTextAppBar;
    this.simpleTextCollapsingToolbar = simpleTextCollapsingToolbar;
    this.simpleTextFragment = simpleTextFragment;
    this.simpleTextImgHeader = simpleTextImgHeader;
    this.simpleTextText = simpleTextText;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default binding component. root is the prospective parent and is attached to only
   * when attachToRoot is true.
   */
  public static FragmentSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate variants end here with the fragment_simple_text layout id fixed.
    return ViewDataBinding.<FragmentSimpleTextBinding>inflateInternal(inflater, R.layout.fragment_simple_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against a container
   * and the root is returned detached.
   */
  public static FragmentSimpleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleTextBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleTextBinding>inflateInternal(inflater, R.layout.fragment_simple_text, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_simple_text hierarchy; the default component is
   * used.
   */
  public static FragmentSimpleTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleTextBinding bind(View view, @Nullable Object component) {
    // The base bind looks up the binding for the fragment_simple_text id, and the result is cast
    // to this type.
    return (FragmentSimpleTextBinding)bind(component, view, R.layout.fragment_simple_text);
  }
}
