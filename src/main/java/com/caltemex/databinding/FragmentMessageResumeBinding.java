/*
 * Holds typed references to the eight id'd views of the message resume layout and obtains them
 * either by inflating R.layout.fragment_message_resume or by binding a view inflated elsewhere.
 * The public inflate and bind overloads fill in the default component and forward to their
 * deprecated counterparts, which hand the layout id to ViewDataBinding helpers that choose the
 * concrete subclass. The protected constructor only stores the views it receives, so callers must
 * pass them in its exact parameter order.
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

import com.caltemex.R;

public abstract class FragmentMessageResumeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyMorePanel;

  @NonNull
  public final RelativeLayout rlMoreContent;

  @NonNull
  public final RelativeLayout rlShowMessage;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSelectTargets;

  @NonNull
  public final TextView tvShowMessage;

  /**
   * _localFieldCount sets how many observable fields the base tracks; the shown subclass passes 0.
   */
  protected FragmentMessageResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout lyMorePanel, RelativeLayout rlMoreContent,
      RelativeLayout rlShowMessage, TextView tvMessageBody, TextView tvMessageTitle,
      TextView tvSelectTargets, TextView tvShowMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Several parameters share a type, two RelativeLayouts and four TextViews, so swapped
    // arguments would still compile and leave a field pointing at the wrong view.
    this.ivArrow = ivArrow;
    this.lyMorePanel = lyMorePanel;
    this.rlMoreContent = rlMoreContent;
    this.rlShowMessage = rlShowMessage;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSelectTargets = tvSelectTargets;
    this.tvShowMessage = tvShowMessage;
  }

  @NonNull
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The new tree is added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is what lets the base helper build the matching subclass.
    return ViewDataBinding.<FragmentMessageResumeBinding>inflateInternal(inflater, R.layout.fragment_message_resume, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentMessageResumeBinding>inflateInternal(inflater, R.layout.fragment_message_resume, null, false, component);
  }

  public static FragmentMessageResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageResumeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout; the layout id lets the base helper check and
    // build the binding, which is then cast to this type.
    return (FragmentMessageResumeBinding)bind(component, view, R.layout.fragment_message_resume);
  }
}
