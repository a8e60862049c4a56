/*
 * Typed holder for layout sym_activity_event_details, exposing eleven views: the CoordinatorLayout
 * container, the app bar with its collapsing toolbar, header image and toolbar, a tab layout and
 * pager, the floating action button fabShare, and the title and overlay views. As with the other
 * bindings here, the static factories pass the layout id to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil's default component. Fields are final and set once in
 * the constructor.
 */
package net.cyritro.dynsymposium.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.R;

public abstract class SymActivityEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout eventDetailsAppBar;

  @NonNull
  public final CoordinatorLayout eventDetailsContainer;

  @NonNull
  public final CollapsingToolbarLayout eventItemCollapsingToolbar;

  @NonNull
  public final ImageView eventItemImgHeader;

  @NonNull
  public final Toolbar eventItemToolbar;

  @NonNull
  public final TabLayout eventTabLayout;

  @NonNull
  public final ViewPager eventViewPager;

  /**
   * fabShare is a FloatingActionButton; like the other fields it is non-null and fixed once
   * constructed.
   */
  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final ImageView imgCurvedToEventDetail;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final View vOverShadow;

  /**
   * The eleven views follow _localFieldCount in a fixed order, and each is stored in the field of
   * the same name, so a subclass must pass them in exactly this order.
   */
  protected SymActivityEventDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout eventDetailsAppBar,
      CoordinatorLayout eventDetailsContainer,
      CollapsingToolbarLayout eventItemCollapsingToolbar, ImageView eventItemImgHeader,
      Toolbar eventItemToolbar, TabLayout eventTabLayout, ViewPager eventViewPager,
      FloatingActionButton fabShare, ImageView imgCurvedToEventDetail, TextView tvEventTitle,
      View vOverShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDetailsAppBar = eventDetailsAppBar;
    this.eventDetailsContainer = eventDetailsContainer;
    this.eventItemCollapsingToolbar = eventItemCollapsingToolbar;
    this.eventItemImgHeader = eventItemImgHeader;
    this.eventItemToolbar = eventItemToolbar;
    this.eventTabLayout = eventTabLayout;
    this.eventViewPager = eventViewPager;
    this.fabShare = fabShare;
    this.imgCurvedToEventDetail = imgCurvedToEventDetail;
    this.tvEventTitle = tvEventTitle;
    this.vOverShadow = vOverShadow;
  }

  /**
   * Forwards with DataBindingUtil's default component; passing attachToRoot true adds the inflated
   * view to root.
   */
  @NonNull
  public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads end here: inflateInternal inflates sym_activity_event_details and returns its
    // binding.
    return ViewDataBinding.<SymActivityEventDetailsBinding>inflateInternal(inflater, R.layout.sym_activity_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that forwards to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the caller must add the binding's root to a view
    // hierarchy itself.
    return ViewDataBinding.<SymActivityEventDetailsBinding>inflateInternal(inflater, R.layout.sym_activity_event_details, null, false, component);
  }

  /**
   * Use on a view already inflated from this layout.
   */
  public static SymActivityEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymActivityEventDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning a binding for sym_activity_event_details.
    return (SymActivityEventDetailsBinding)bind(component, view, R.layout.sym_activity_event_details);
  }
}
