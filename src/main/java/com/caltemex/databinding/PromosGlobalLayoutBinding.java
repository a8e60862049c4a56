/*
 * Exposes the promotions screen layout: app bar, collapsing toolbar, toolbar, a Carrousel, a
 * scroll area, two FrameLayout containers, and two included layouts. The two includes, chips and
 * info-not-found, are held as nested bindings and registered as contained bindings so they share
 * this binding's rebind and lifecycle handling. Static factories either inflate
 * R.layout.promos_global_layout or bind an existing view. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.talnedex.carrousel.Carrousel;

public abstract class PromosGlobalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Carrousel carrouselDestacadas;

  /**
   * Binding of the included chips layout; it must be registered below so that it rebinds with this
   * one.
   */
  @NonNull
  public final ChipsLayoutBinding chipLayout;

  @NonNull
  public final CollapsingToolbarLayout ctEventsCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout eventsFragment;

  @NonNull
  public final FrameLayout framePromoTodas;

  /**
   * Binding of the included info-not-found layout. Like chipLayout, it is a nested binding, not a
   * view.
   */
  @NonNull
  public final InfoNotFoundLayoutBinding lyInfoNotFound;

  /**
   * Despite the rl prefix, this is a FrameLayout; in the subclass it is the container that holds
   * the chips include.
   */
  @NonNull
  public final FrameLayout rlPromoFilters;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * The subclass passes views in the parameter order here, which differs from their slot order in
   * the mapped array.
   */
  protected PromosGlobalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Carrousel carrouselDestacadas, ChipsLayoutBinding chipLayout,
      CollapsingToolbarLayout ctEventsCollapsingToolbar, CoordinatorLayout eventsFragment,
      FrameLayout framePromoTodas, InfoNotFoundLayoutBinding lyInfoNotFound,
      FrameLayout rlPromoFilters, NestedScrollView svContent, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.carrouselDestacadas = carrouselDestacadas;
    this.chipLayout = chipLayout;
    // Registers the chips binding so invalidation and lifecycle changes on this binding reach it.
    setContainedBinding(this.chipLayout);
    this.ctEventsCollapsingToolbar = ctEventsCollapsingToolbar;
    this.eventsFragment = eventsFragment;
    this.framePromoTodas = framePromoTodas;
    this.lyInfoNotFound = lyInfoNotFound;
    // Registers the info-not-found binding the same way. Each of the two includes needs its own
    // call.
    setContainedBinding(this.lyInfoNotFound);
    this.rlPromoFilters = rlPromoFilters;
    this.svContent = svContent;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.promos_global_layout and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<PromosGlobalLayoutBinding>inflateInternal(inflater, R.layout.promos_global_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromosGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromosGlobalLayoutBinding>inflateInternal(inflater, R.layout.promos_global_layout, null, false, component);
  }

  @NonNull
  public static PromosGlobalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosGlobalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a promos_global_layout tree for the mapper to return this type.
    return (PromosGlobalLayoutBinding)bind(component, view, R.layout.promos_global_layout);
  }
}
