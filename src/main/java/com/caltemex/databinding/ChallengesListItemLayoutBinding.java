/*
 * Typed holder for the challenges list item layout. It has the same view set as the challenge
 * widget item binding: background image, content card, title text, title row and participation
 * indicator, each a public final field assigned once. The inflate overloads create views from
 * R.layout.challenges_list_item_layout, and the bind overloads attach to views that already exist.
 * Each overload ends in inflateInternal or the base bind with that layout id.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ChallengesListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemChallengeBg;

  @NonNull
  public final CardView itemChallengeContent;

  @NonNull
  public final TextView itemChallengeTitle;

  @NonNull
  public final RelativeLayout llTitleChallenge;

  @NonNull
  public final TextView participedIndicator;

  /**
   * Only stores the views that the concrete subclass located. _localFieldCount is handed to
   * ViewDataBinding as given.
   */
  protected ChallengesListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemChallengeBg, CardView itemChallengeContent,
      TextView itemChallengeTitle, RelativeLayout llTitleChallenge, TextView participedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChallengeBg = itemChallengeBg;
    this.itemChallengeContent = itemChallengeContent;
    this.itemChallengeTitle = itemChallengeTitle;
    this.llTitleChallenge = llTitleChallenge;
    this.participedIndicator = participedIndicator;
  }

  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root still gives the new view its layout parameters
    // without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the resource to inflate and the binding class that is returned.
    return ViewDataBinding.<ChallengesListItemLayoutBinding>inflateInternal(inflater, R.layout.challenges_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengesListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ChallengesListItemLayoutBinding>inflateInternal(inflater, R.layout.challenges_list_item_layout, null, false, component);
  }

  public static ChallengesListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengesListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on an existing tree. The cast is valid only because this layout id maps to this
    // binding type.
    return (ChallengesListItemLayoutBinding)bind(component, view, R.layout.challenges_list_item_layout);
  }
}
