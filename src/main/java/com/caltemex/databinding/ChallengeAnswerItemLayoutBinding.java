/*
 * Gives typed access to the three views of the challenge answer item layout: the answer check
 * image, the answer text and the RelativeLayout rlAnswer. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource. The bind overloads instead wrap a
 * hierarchy that is already inflated. The concrete subclass sets the final view fields once, in
 * its constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ChallengeAnswerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAnswerCheck;

  @NonNull
  public final TextView itemAnswerText;

  @NonNull
  public final RelativeLayout rlAnswer;

  /**
   * The views arrive already located in the hierarchy. _localFieldCount, the number of observable
   * fields the subclass watches, goes to ViewDataBinding unchanged.
   */
  protected ChallengeAnswerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAnswerCheck, TextView itemAnswerText,
      RelativeLayout rlAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAnswerCheck = imgAnswerCheck;
    this.itemAnswerText = itemAnswerText;
    this.rlAnswer = rlAnswer;
  }

  @NonNull
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengeAnswerItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_answer_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeAnswerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root stays detached and gets no layout parameters from a
    // parent, so the caller must add it to a container.
    return ViewDataBinding.<ChallengeAnswerItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_answer_item_layout, null, false, component);
  }

  public static ChallengeAnswerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeAnswerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChallengeAnswerItemLayoutBinding)bind(component, view, R.layout.challenge_answer_item_layout);
  }
}
