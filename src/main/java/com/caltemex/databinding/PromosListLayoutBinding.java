/*
 * Gives typed access to the promos list layout: a title TextView, the RecyclerView of promos, a
 * Lottie load-more animation and a NotFoundRelativeLayout. A subclass locates these views and
 * passes them to the protected constructor, which stores them in final fields so callers reach
 * them without findViewById. The static inflate and bind overloads all resolve to
 * R.layout.promos_list_layout. When no component is given, they fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class PromosListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadMoreLottie;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvAllPromos;

  @NonNull
  public final TextView txtAllPromosTitle;

  /**
   * Each field is assigned once here and never changes, so the views stay tied to the root passed
   * in with them.
   */
  protected PromosListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadMoreLottie, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvAllPromos, TextView txtAllPromosTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreLottie = loadMoreLottie;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvAllPromos = rvAllPromos;
    this.txtAllPromosTitle = txtAllPromosTitle;
  }

  @NonNull
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both entry points
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosListLayoutBinding>inflateInternal(inflater, R.layout.promos_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached; the caller must add it to
    // a container and supply layout parameters.
    return ViewDataBinding.<PromosListLayoutBinding>inflateInternal(inflater, R.layout.promos_list_layout, null, false, component);
  }

  public static PromosListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from promos_list_layout, since that layout id
    // picks the binding class that is created.
    return (PromosListLayoutBinding)bind(component, view, R.layout.promos_list_layout);
  }
}
