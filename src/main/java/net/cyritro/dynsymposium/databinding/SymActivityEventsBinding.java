/*
 * Declares the events screen's views as public final fields, along with static factories that
 * build a binding for layout sym_activity_events. The factories either inflate the layout or wrap
 * a view already inflated from it. Each inflate or bind overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That
 * overload calls inflateInternal or the inherited bind with the layout id and casts the result.
 * The fields are set once, in the protected constructor that SymActivityEventsBindingImpl calls
 * with views cast from its mapped array. They cover the toolbar and search area, two chip filter
 * rows, the tabs and pager, and the not-found, no-connection and no-data panels.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.utils.views.SymCustomSearchView;
import net.cyritro.libuniversiacore.ChipViewGroup;

public abstract class SymActivityEventsBinding extends ViewDataBinding {
  public final AppBarLayout abEvents;

  public final ChipViewGroup chipGroupEventsTypes;

  public final ChipViewGroup chipGroupsCategories;

  public final CollapsingToolbarLayout clEventsCollapsing;

  public final TabLayout eventsTabLayout;

  public final ViewPager eventsViewPager;

  public final HorizontalScrollView hsvChipsFilterTypes;

  public final HorizontalScrollView hsvChipsFiltersCategories;

  public final ImageView ivNotConnection;

  public final ImageView ivRetry;

  public final LinearLayout llEventsContainer;

  public final LinearLayout lltapToRetry;

  public final RelativeLayout rlEventsContainer;

  public final RelativeLayout rlNoConnection;

  public final RelativeLayout rlNoData;

  public final RelativeLayout rlNotFoundLayout;

  public final SymCustomSearchView svEvents;

  public final Toolbar tbEvents;

  public final View tbSeparator;

  public final TextView tvSubitleNoConnection;

  public final TextView tvTitleNoConnection;

  public final TextView tvTitleNoData;

  /**
   * Takes one view per field in a fixed order. Several parameters share a type, so a subclass that
   * swaps two of them still compiles but wires the wrong view. _localFieldCount is the number of
   * observed fields, which SymActivityEventsBindingImpl sets to 0.
   */
  protected SymActivityEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abEvents, ChipViewGroup chipGroupEventsTypes, ChipViewGroup chipGroupsCategories,
      CollapsingToolbarLayout clEventsCollapsing, TabLayout eventsTabLayout,
      ViewPager eventsViewPager, HorizontalScrollView hsvChipsFilterTypes,
      HorizontalScrollView hsvChipsFiltersCategories, ImageView ivNotConnection, ImageView ivRetry,
      LinearLayout llEventsContainer, LinearLayout lltapToRetry, RelativeLayout rlEventsContainer,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData, RelativeLayout rlNotFoundLayout,
      SymCustomSearchView svEvents, Toolbar tbEvents, View tbSeparator,
      TextView tvSubitleNoConnection, TextView tvTitleNoConnection, TextView tvTitleNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abEvents = abEvents;
    this.chipGroupEventsTypes = chipGroupEventsTypes;
    this.chipGroupsCategories = chipGroupsCategories;
    this.clEventsCollapsing = clEventsCollapsing;
    this.eventsTabLayout = eventsTabLayout;
    this.eventsViewPager = eventsViewPager;
    this.hsvChipsFilterTypes = hsvChipsFilterTypes;
    this.hsvChipsFiltersCategories = hsvChipsFiltersCategories;
    this.ivNotConnection = ivNotConnection;
    this.ivRetry = ivRetry;
    this.llEventsContainer = llEventsContainer;
    this.lltapToRetry = lltapToRetry;
    this.rlEventsContainer = rlEventsContainer;
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.svEvents = svEvents;
    this.tbEvents = tbEvents;
    this.tbSeparator = tbSeparator;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  /**
   * When attachToParent is true the inflated tree is added to parent. Otherwise parent only
   * supplies layout params, and the caller must add the root itself.
   */
  public static SymActivityEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Resolves the layout by its resource id and casts the binding that inflateInternal returns
    // down to this type.
    return (SymActivityEventsBinding)ViewDataBinding.<SymActivityEventsBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_events, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attach, so no parent supplies layout params for the root
   * view.
   */
  public static SymActivityEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityEventsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (SymActivityEventsBinding)ViewDataBinding.<SymActivityEventsBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_events, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from sym_activity_events instead of inflating a new one, using
   * the default component.
   */
  public static SymActivityEventsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivityEventsBinding bind(View view,
      Object bindingComponent) {
    // Passing the layout id lets the binding lookup pick the implementation for this layout. The
    // result is then cast to this type.
    return (SymActivityEventsBinding)bind(bindingComponent, view, net.cyritro.dynsymposium.R.layout.sym_activity_events);
  }
}
