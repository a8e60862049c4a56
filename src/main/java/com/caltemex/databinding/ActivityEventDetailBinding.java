/*
 * Holds typed references to each view of the event detail layout and offers static ways to obtain
 * them. A caller can inflate R.layout.activity_event_detail, or wrap a view that is already
 * inflated. Each factory passes that layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this type. The constructor only stores the views it
 * receives. ActivityEventDetailBindingImpl looks up those views by slot and passes them in
 * parameter order.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltemex.R;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarEvent;

  @NonNull
  public final CollapsingToolbarLayout collapsingEvent;

  /**
   * Root of the layout; ActivityEventDetailBindingImpl takes it from slot 0 and clears its tag.
   */
  @NonNull
  public final CoordinatorLayout coordinatorEvent;

  @NonNull
  public final FloatingActionButton fabShareUnique;

  @NonNull
  public final ImageView imgCurvedToEventDetail;

  @NonNull
  public final ImageView ivHeaderEvent;

  @NonNull
  public final RelativeLayout llDateCategory;

  @NonNull
  public final LinearLayout lyEventDescription;

  @NonNull
  public final LinearLayout lyEventOrganiza;

  @NonNull
  public final LinearLayout lyEventTittle;

  @NonNull
  public final RelativeLayout rlEventGlobalContent;

  /**
   * Typed as the library's AspectRatioRelativeLayout, so the layout has to declare that class or
   * the subclass's cast fails.
   */
  @NonNull
  public final AspectRatioRelativeLayout rlHeaderEven;

  @NonNull
  public final RelativeLayout rlMoreInfo;

  @NonNull
  public final NestedScrollView scrViewEventDetail;

  @NonNull
  public final Toolbar tbEventDetailToolbar;

  @NonNull
  public final TextView tvCategSeparator;

  @NonNull
  public final TextView tvEventAuthor;

  @NonNull
  public final TextView tvEventCategory;

  @NonNull
  public final TextView tvEventDescText;

  @NonNull
  public final TextView tvEventDescTitle;

  @NonNull
  public final TextView tvEventExpireDate;

  @NonNull
  public final TextView tvEventOrganizaText;

  @NonNull
  public final TextView tvEventOrganizaTitle;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvMoreInfoEvent;

  @NonNull
  public final View vSeparatorAssist;

  @NonNull
  public final View vSeparatorMoreInfo;

  /**
   * Subclasses must pass views in exactly this parameter order. Swapping two views of the same
   * type would still compile but would store each view in the wrong field. _localFieldCount goes
   * to the base class, and ActivityEventDetailBindingImpl passes 0.
   */
  protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarEvent, CollapsingToolbarLayout collapsingEvent,
      CoordinatorLayout coordinatorEvent, FloatingActionButton fabShareUnique,
      ImageView imgCurvedToEventDetail, ImageView ivHeaderEvent, RelativeLayout llDateCategory,
      LinearLayout lyEventDescription, LinearLayout lyEventOrganiza, LinearLayout lyEventTittle,
      RelativeLayout rlEventGlobalContent, AspectRatioRelativeLayout rlHeaderEven,
      RelativeLayout rlMoreInfo, NestedScrollView scrViewEventDetail,
      Toolbar tbEventDetailToolbar, TextView tvCategSeparator, TextView tvEventAuthor,
      TextView tvEventCategory, TextView tvEventDescText, TextView tvEventDescTitle,
      TextView tvEventExpireDate, TextView tvEventOrganizaText, TextView tvEventOrganizaTitle,
      TextView tvEventTitle, TextView tvMoreInfoEvent, View vSeparatorAssist,
      View vSeparatorMoreInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarEvent = appBarEvent;
    this.collapsingEvent = collapsingEvent;
    this.coordinatorEvent = coordinatorEvent;
    this.fabShareUnique = fabShareUnique;
    this.imgCurvedToEventDetail = imgCurvedToEventDetail;
    this.ivHeaderEvent = ivHeaderEvent;
    this.llDateCategory = llDateCategory;
    this.lyEventDescription = lyEventDescription;
    this.lyEventOrganiza = lyEventOrganiza;
    this.lyEventTittle = lyEventTittle;
    this.rlEventGlobalContent = rlEventGlobalContent;
    this.rlHeaderEven = rlHeaderEven;
    this.rlMoreInfo = rlMoreInfo;
    this.scrViewEventDetail = scrViewEventDetail;
    this.tbEventDetailToolbar = tbEventDetailToolbar;
    this.tvCategSeparator = tvCategSeparator;
    this.tvEventAuthor = tvEventAuthor;
    this.tvEventCategory = tvEventCategory;
    this.tvEventDescText = tvEventDescText;
    this.tvEventDescTitle = tvEventDescTitle;
    this.tvEventExpireDate = tvEventExpireDate;
    this.tvEventOrganizaText = tvEventOrganizaText;
    this.tvEventOrganizaTitle = tvEventOrganizaTitle;
    this.tvEventTitle = tvEventTitle;
    this.tvMoreInfoEvent = tvMoreInfoEvent;
    this.vSeparatorAssist = vSeparatorAssist;
    this.vSeparatorMoreInfo = vSeparatorMoreInfo;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_event_detail into root, attaches it only when attachToRoot is true, and
    // casts the library's result to this type.
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view hierarchy stands alone.
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_event_detail, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_event_detail.
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }
}
