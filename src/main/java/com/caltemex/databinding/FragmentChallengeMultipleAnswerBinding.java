/*
 * Gives typed access to the nine views of the layout fragment_challenge_multiple_answer. A
 * subclass passes them once through the protected constructor, and they are kept in public final
 * fields. The static inflate and bind overloads route the layout id to ViewDataBinding. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;

/**
 * Abstract; a concrete subclass supplies the views and the rebind logic.
 */
public abstract class FragmentChallengeMultipleAnswerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView challengeAnswerPicture;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ConstraintLayout clChallengeQuestionPicture;

  @NonNull
  public final FrameLayout flBtonChallenge;

  @NonNull
  public final RelativeLayout formListContainer;

  @NonNull
  public final RecyclerView rvChallengeAnswer;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvChallengeMultipleQuestion;

  /**
   * Views follow field-name order, so the subclass must pass them in this exact order and with
   * these types.
   */
  protected FragmentChallengeMultipleAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView challengeAnswerPicture,
      Button challengeTakePart, ConstraintLayout clChallengeQuestionPicture,
      FrameLayout flBtonChallenge, RelativeLayout formListContainer,
      RecyclerView rvChallengeAnswer, Toolbar tbToolbar, TextView tvChallengeMultipleQuestion) {
    // _localFieldCount sets how many observable fields the parent tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.challengeAnswerPicture = challengeAnswerPicture;
    this.challengeTakePart = challengeTakePart;
    this.clChallengeQuestionPicture = clChallengeQuestionPicture;
    this.flBtonChallenge = flBtonChallenge;
    this.formListContainer = formListContainer;
    this.rvChallengeAnswer = rvChallengeAnswer;
    this.tbToolbar = tbToolbar;
    this.tvChallengeMultipleQuestion = tvChallengeMultipleQuestion;
  }

  @NonNull
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred entry point. Pass attachToRoot false when a fragment or list adds the view itself
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id; the root, if given, supplies layout parameters.
    return ViewDataBinding.<FragmentChallengeMultipleAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_multiple_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view has no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached.
    return ViewDataBinding.<FragmentChallengeMultipleAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_multiple_answer, null, false, component);
  }

  /**
   * For a view already inflated from fragment_challenge_multiple_answer.
   */
  public static FragmentChallengeMultipleAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentChallengeMultipleAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout, because the lookup uses that layout
    // id.
    return (FragmentChallengeMultipleAnswerBinding)bind(component, view, R.layout.fragment_challenge_multiple_answer);
  }
}
