/*
 * Declares the typed view holder for the challenge prize item layout. It has one public final
 * field per view in that layout that carries an id, and each field is filled once by the
 * constructor. Static factories either inflate the layout or attach to an already inflated view
 * tree. Every factory ends in one of two library entry points, inflateInternal or bind, and always
 * passes R.layout.challenge_prize_item_layout, so the concrete subclass that comes back is the one
 * registered for that resource. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ChallengePrizeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChallengePrizeShowMore;

  @NonNull
  public final ImageView imgChallengeItemPrize;

  @NonNull
  public final CardView imgChallengeItemPrizeCv;

  @NonNull
  public final LinearLayout llChallengePrizeItem;

  @NonNull
  public final TextView tvChallengeItemPrizeDesc;

  @NonNull
  public final TextView tvChallengeItemPrizeTitle;

  /**
   * Receives views that the subclass has already located and cast. _localFieldCount is the number
   * of observed fields the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected ChallengePrizeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnChallengePrizeShowMore, ImageView imgChallengeItemPrize,
      CardView imgChallengeItemPrizeCv, LinearLayout llChallengePrizeItem,
      TextView tvChallengeItemPrizeDesc, TextView tvChallengeItemPrizeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChallengePrizeShowMore = btnChallengePrizeShowMore;
    this.imgChallengeItemPrize = imgChallengeItemPrize;
    this.imgChallengeItemPrizeCv = imgChallengeItemPrizeCv;
    this.llChallengePrizeItem = llChallengePrizeItem;
    this.tvChallengeItemPrizeDesc = tvChallengeItemPrizeDesc;
    this.tvChallengeItemPrizeTitle = tvChallengeItemPrizeTitle;
  }

  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false, root only supplies layout parameters and the
    // new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflating overload reaches this call, which builds the views from this layout id and
    // returns the matching binding.
    return ViewDataBinding.<ChallengePrizeItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_prize_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengePrizeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return ViewDataBinding.<ChallengePrizeItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_prize_item_layout, null, false, component);
  }

  public static ChallengePrizeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengePrizeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a tree that was inflated elsewhere. The cast holds because the layout id fixes which
    // binding type comes back.
    return (ChallengePrizeItemLayoutBinding)bind(component, view, R.layout.challenge_prize_item_layout);
  }
}
