/*
 * Typed access to the message diffusion screen. It exposes the step indicator, the pager of steps,
 * the previous and next text buttons with their frame, the toolbar, the profile text and the
 * not-found layout as final fields. The constructor stores views a concrete subclass has already
 * found. Every static inflate and bind method ends in ViewDataBinding with
 * R.layout.activity_message_diffusion. The overloads without a component pass DataBindingUtil's
 * default, and those that take one directly are deprecated.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.messages.fragments.mvvm.view.CustomViewPager;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.shuhart.stepview.StepView;

public abstract class ActivityMessageDiffusionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlDiffusionBtns;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final StepView stvMessageSteps;

  @NonNull
  public final Toolbar toolbarMsgDiffusion;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final CustomViewPager vpMessageDifusion;

  /**
   * Arguments follow the alphabetical field order, and each view is stored unchanged;
   * _localFieldCount is the number of observed fields in the subclass.
   */
  protected ActivityMessageDiffusionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rlDiffusionBtns, NotFoundRelativeLayout rlNotFoundLayout,
      StepView stvMessageSteps, Toolbar toolbarMsgDiffusion, TextView tvNext, TextView tvPrevious,
      TextView tvProfile, CustomViewPager vpMessageDifusion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDiffusionBtns = rlDiffusionBtns;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.stvMessageSteps = stvMessageSteps;
    this.toolbarMsgDiffusion = toolbarMsgDiffusion;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvProfile = tvProfile;
    this.vpMessageDifusion = vpMessageDifusion;
  }

  @NonNull
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // returned view.
    return ViewDataBinding.<ActivityMessageDiffusionBinding>inflateInternal(inflater, R.layout.activity_message_diffusion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDiffusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root gets no layout parameters from one.
    return ViewDataBinding.<ActivityMessageDiffusionBinding>inflateInternal(inflater, R.layout.activity_message_diffusion, null, false, component);
  }

  public static ActivityMessageDiffusionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDiffusionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.activity_message_diffusion.
    return (ActivityMessageDiffusionBinding)bind(component, view, R.layout.activity_message_diffusion);
  }
}
