/*
 * Typed access to the views of the home screen layout. Each view with an id is a final field, set
 * once in the constructor from views a concrete subclass has already found. The static inflate and
 * bind factories all end in ViewDataBinding with R.layout.activity_home, which produces that
 * subclass for the layout. The overloads without a component pass DataBindingUtil's default one,
 * and those taking a component directly are deprecated.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.utils.views.DuoDrawerLayout;
import com.caltemex.utils.views.DuoMenuView;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout lyMsgBubbleBottom;

  @NonNull
  public final LinearLayout lyMsgBubbleTop;

  @NonNull
  public final View lyReveal;

  @NonNull
  public final DuoDrawerLayout mDuoDrawerLayout;

  @NonNull
  public final DuoMenuView mDuoMenuView;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vBlockBackground;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive in
   * the order of this parameter list and are stored exactly as given.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout container, LinearLayout lyMsgBubbleBottom,
      LinearLayout lyMsgBubbleTop, View lyReveal, DuoDrawerLayout mDuoDrawerLayout,
      DuoMenuView mDuoMenuView, NotFoundRelativeLayout rlNotFoundLayout, Toolbar toolbar,
      View vBlockBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.lyMsgBubbleBottom = lyMsgBubbleBottom;
    this.lyMsgBubbleTop = lyMsgBubbleTop;
    this.lyReveal = lyReveal;
    this.mDuoDrawerLayout = mDuoDrawerLayout;
    this.mDuoMenuView = mDuoMenuView;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.toolbar = toolbar;
    this.vBlockBackground = vBlockBackground;
  }

  /**
   * Delegates with the default component, so callers need not supply one.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from one.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from R.layout.activity_home, instead of inflating a
    // new one.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
