/*
 * Typed view holder for the activity_challenge_detail layout, exposing its FrameLayout as
 * fmChallengeDetail. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout resource. The default binding component is used unless one is passed, and
 * the returned object is the concrete subclass.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

abstract public class ActivityChallengeDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmChallengeDetail;

  /**
   * fmChallengeDetail is final and set only here, so it always refers to the view passed in at
   * construction.
   */
  protected ActivityChallengeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmChallengeDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmChallengeDetail = fmChallengeDetail;
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChallengeDetailBinding>inflateInternal(inflater, R.layout.activity_challenge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so layout params declared on the XML root are not
    // applied until the view is added somewhere.
    return ViewDataBinding.<ActivityChallengeDetailBinding>inflateInternal(inflater, R.layout.activity_challenge_detail, null, false, component);
  }

  public static ActivityChallengeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityChallengeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the general ViewDataBinding; view should be the root
    // of an inflated activity_challenge_detail layout.
    return (ActivityChallengeDetailBinding)bind(component, view, R.layout.activity_challenge_detail);
  }
}
