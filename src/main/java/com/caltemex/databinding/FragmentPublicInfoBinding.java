/*
 * Declares the public-info screen's binding type: typed references to each view in the
 * fragment_public_info layout, the nested binding for its included versions layout, and one
 * bindable PublicInfoResponse variable. Callers get an instance from the static inflate or bind
 * factories, each of which passes the fragment_public_info layout id to ViewDataBinding. Data is
 * then handed in through setPublicinfo, whose body lives in the subclass. The view fields are
 * final and set once in the constructor, so they stay tied to the views of the single inflated
 * hierarchy.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentPublicInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button accessBtn;

  @NonNull
  public final ImageView appcrueLogo;

  @NonNull
  public final ConstraintLayout clPublicinfoContainer;

  @NonNull
  public final RelativeLayout flBtonLogin;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageButton publicSettingsBtn;

  @NonNull
  public final ImageView publicUniversityLogo;

  @NonNull
  public final ImageButton publicVideoBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RelativeLayout rlPublicContainer;

  @NonNull
  public final RecyclerView rvPublicItems;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtPublicVersion;

  @NonNull
  public final TextView txtSubPublicInfo;

  @NonNull
  public final TextView txtTitlePublicInfo;

  /**
   * Binding for the included versions layout. The constructor registers it as a contained binding,
   * so its rebind requests and pending work go through this binding.
   */
  @NonNull
  public final ViewVersionsLayoutBinding versionsLayout;

  @NonNull
  public final View viewMarginTop;

  /**
   * Current data object. It is null until setPublicinfo is called, and null is also accepted:
   * FragmentPublicInfoBindingImpl then hides the subtitle view.
   */
  @Bindable
  protected PublicInfoResponse mPublicinfo;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The views arrive already
   * resolved from the inflated hierarchy and are only stored here.
   */
  protected FragmentPublicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accessBtn, ImageView appcrueLogo, ConstraintLayout clPublicinfoContainer,
      RelativeLayout flBtonLogin, NestedScrollView nestedScroll, ImageButton publicSettingsBtn,
      ImageView publicUniversityLogo, ImageButton publicVideoBtn, RelativeLayout relativeLayout,
      NotFoundRelativeLayout rlNotFoundLayout, RelativeLayout rlPublicContainer,
      RecyclerView rvPublicItems, Toolbar tbToolbar, TextView txtPublicVersion,
      TextView txtSubPublicInfo, TextView txtTitlePublicInfo,
      ViewVersionsLayoutBinding versionsLayout, View viewMarginTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessBtn = accessBtn;
    this.appcrueLogo = appcrueLogo;
    this.clPublicinfoContainer = clPublicinfoContainer;
    this.flBtonLogin = flBtonLogin;
    this.nestedScroll = nestedScroll;
    this.publicSettingsBtn = publicSettingsBtn;
    this.publicUniversityLogo = publicUniversityLogo;
    this.publicVideoBtn = publicVideoBtn;
    this.relativeLayout = relativeLayout;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rlPublicContainer = rlPublicContainer;
    this.rvPublicItems = rvPublicItems;
    this.tbToolbar = tbToolbar;
    this.txtPublicVersion = txtPublicVersion;
    this.txtSubPublicInfo = txtSubPublicInfo;
    this.txtTitlePublicInfo = txtTitlePublicInfo;
    this.versionsLayout = versionsLayout;
    // Marks versionsLayout as contained in this binding, so rebind requests from it go through
    // this parent instead of being scheduled on their own.
    setContainedBinding(this.versionsLayout);
    this.viewMarginTop = viewMarginTop;
  }

  /**
   * FragmentPublicInfoBindingImpl implements this by storing the value, flagging it dirty and
   * requesting a rebind. The views change only when bindings next execute.
   */
  public abstract void setPublicinfo(@Nullable PublicInfoResponse publicinfo);

  @Nullable
  public PublicInfoResponse getPublicinfo() {
    return mPublicinfo;
  }

  /**
   * Inflates fragment_public_info with the default binding component. root serves as the layout
   * parent and is attached to only when attachToRoot is true.
   */
  public static FragmentPublicInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout id fixed; component may be null.
    return ViewDataBinding.<FragmentPublicInfoBinding>inflateInternal(inflater, R.layout.fragment_public_info, root, attachToRoot, component);
  }

  public static FragmentPublicInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicInfoBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout params are not resolved against a container and
    // nothing is attached.
    return ViewDataBinding.<FragmentPublicInfoBinding>inflateInternal(inflater, R.layout.fragment_public_info, null, false, component);
  }

  public static FragmentPublicInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicInfoBinding bind(View view, @Nullable Object component) {
    // view must be the root of a fragment_public_info hierarchy. The base bind looks up the
    // binding for that layout id, and the result is cast to this type.
    return (FragmentPublicInfoBinding)bind(component, view, R.layout.fragment_public_info);
  }
}
