/*
 * Gives the onboarding layout a typed holder for six of its views, plus static ways to obtain one.
 * Each inflate pair and the bind pair route through a variant that takes a component, filling in
 * DataBindingUtil's default component when the caller gives none. That variant asks
 * ViewDataBinding to inflate or bind R.layout.activity_onboarding and returns the result as this
 * type. A concrete subclass supplies the views to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutNextOnBoarding;

  @NonNull
  public final LinearLayout llOnboardingIndicators;

  @NonNull
  public final ImageView onBoardingVideo;

  @NonNull
  public final TextView skipOnboarding;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final ViewPager vpOnboarding;

  /**
   * Subclasses pass views already found in the layout. Each is kept in a final field, so these
   * references stay fixed for the life of the binding.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutNextOnBoarding, LinearLayout llOnboardingIndicators,
      ImageView onBoardingVideo, TextView skipOnboarding, TextView txtNext,
      ViewPager vpOnboarding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNextOnBoarding = layoutNextOnBoarding;
    this.llOnboardingIndicators = llOnboardingIndicators;
    this.onBoardingVideo = onBoardingVideo;
    this.skipOnboarding = skipOnboarding;
    this.txtNext = txtNext;
    this.vpOnboarding = vpOnboarding;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with it false, root, if given, only
    // shapes their layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_onboarding instead of inflating a new one.
   */
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ActivityOnboardingBinding.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
