/*
 * Exposes the six named views of fragment_news: a header image, the collapsing toolbar, the app
 * bar, a NotFoundRelativeLayout, the RecyclerView of news items and the toolbar. Static inflate
 * and bind methods create instances. The variants without a component pass DataBindingUtil's
 * default component to the variants that take one, and those call ViewDataBinding with the
 * fragment_news layout id. The constructor assigns every view in a single call, and the fields are
 * final, so the references never change afterwards.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurvedToPublicNews;

  @NonNull
  public final CollapsingToolbarLayout newsCollapsingToolbar;

  @NonNull
  public final AppBarLayout publicNewsAppBar;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvNewsItems;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The parameters are in alphabetical field order, which differs from the layout's slot order, so
   * callers must match each argument by name. For example, imgCurvedToPublicNews comes first here
   * although it sits at slot 3. _localFieldCount is the number of observed fields.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurvedToPublicNews, CollapsingToolbarLayout newsCollapsingToolbar,
      AppBarLayout publicNewsAppBar, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvNewsItems, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurvedToPublicNews = imgCurvedToPublicNews;
    this.newsCollapsingToolbar = newsCollapsingToolbar;
    this.publicNewsAppBar = publicNewsAppBar;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvNewsItems = rvNewsItems;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so behaviour matches the explicit overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the views get no parent layout parameters.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    // Attaches to an already inflated fragment_news tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the fragment_news id, and the cast narrows the base binding it
    // returns.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
