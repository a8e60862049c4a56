/*
 * Gives typed, read-only access to every view of the layout fragment_challenge_active_detail. A
 * subclass supplies all 44 views once, through the protected constructor, and each is stored in a
 * public final field. Callers then read views directly instead of looking them up. The static
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and the bind overloads
 * pass it to ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltemex.R;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

/**
 * Abstract because the slot mapping and rebind logic live in
 * FragmentChallengeActiveDetailBindingImpl.
 */
public abstract class FragmentChallengeActiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarChallenge;

  @NonNull
  public final Button challengeTakePart;

  @NonNull
  public final ConstraintLayout clChallengeImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingChallenge;

  @NonNull
  public final CoordinatorLayout containerActiveChallenge;

  @NonNull
  public final FloatingActionButton fabShareUnique;

  @NonNull
  public final FrameLayout flBtonChallenge;

  @NonNull
  public final FrameLayout fmRelatedChallenges;

  @NonNull
  public final ImageView imgChallengePicture;

  @NonNull
  public final ImageView imgChallengePrize;

  @NonNull
  public final ConstraintLayout imgChallengePrizeCont;

  @NonNull
  public final ImageView imgCurvedTopSimpleText;

  @NonNull
  public final ImageView ivChallengeHeader;

  @NonNull
  public final LinearLayout llChallengeImage;

  @NonNull
  public final LinearLayout llChallengePrize;

  /**
   * Typed RelativeLayout despite its prefix, so code that casts it to LinearLayout fails.
   */
  @NonNull
  public final RelativeLayout llChallengePrizes;

  @NonNull
  public final LinearLayout llChallengeUniquePrize;

  @NonNull
  public final FrameLayout llPrizeDetail;

  @NonNull
  public final LinearLayout llRelatedChallenges;

  @NonNull
  public final LinearLayout lyChallengeConditionsContent;

  @NonNull
  public final LinearLayout lyChallengeDesc;

  @NonNull
  public final LinearLayout lyChallengeTittle;

  @NonNull
  public final RelativeLayout rlChallengeGlobalContent;

  /**
   * A custom layout from net.cyritro.libuniversiacore, cast from slot 4 in the Impl.
   */
  @NonNull
  public final AspectRatioRelativeLayout rlChallengeHeader;

  /**
   * The Impl fills this from slot 0, the root view of the layout, and clears its tag.
   */
  @NonNull
  public final RelativeLayout rlGlobalChallengeLayout;

  @NonNull
  public final RelativeLayout rlImagePrize;

  /**
   * No code here sets an adapter or layout manager, so callers must attach them before items
   * appear; the same holds for rvChallengePrizes.
   */
  @NonNull
  public final RecyclerView rvChallengeImages;

  @NonNull
  public final RecyclerView rvChallengePrizes;

  @NonNull
  public final NestedScrollView scrViewChallengeDetail;

  @NonNull
  public final Toolbar tbChallengeDetailToolbar;

  @NonNull
  public final TextView tvChallengeConditions;

  @NonNull
  public final TextView tvChallengeConditionsTitle;

  @NonNull
  public final TextView tvChallengeDescText;

  @NonNull
  public final TextView tvChallengeDescTitle;

  @NonNull
  public final TextView tvChallengeExpireDateAndCategory;

  @NonNull
  public final TextView tvChallengePicture;

  @NonNull
  public final TextView tvChallengePrizeText;

  @NonNull
  public final TextView tvChallengePrizeTitle;

  @NonNull
  public final TextView tvChallengePrizeTitleText;

  @NonNull
  public final TextView tvChallengeSubTitle;

  @NonNull
  public final TextView tvChallengeTitle;

  /**
   * Plain View fields carry no widget-specific API; only their visibility, size or background can
   * be changed.
   */
  @NonNull
  public final View vOverShadow;

  @NonNull
  public final View vSeparatorOtras;

  @NonNull
  public final View vSeparatorPrizeImage;

  /**
   * Parameters follow field-name order, not slot order, and the Impl passes its casts in exactly
   * this order. Adding, removing or retyping a view means changing both lists together; otherwise
   * the wrong view lands in a field or a ClassCastException is thrown.
   */
  protected FragmentChallengeActiveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarChallenge, Button challengeTakePart,
      ConstraintLayout clChallengeImage, CollapsingToolbarLayout collapsingChallenge,
      CoordinatorLayout containerActiveChallenge, FloatingActionButton fabShareUnique,
      FrameLayout flBtonChallenge, FrameLayout fmRelatedChallenges, ImageView imgChallengePicture,
      ImageView imgChallengePrize, ConstraintLayout imgChallengePrizeCont,
      ImageView imgCurvedTopSimpleText, ImageView ivChallengeHeader, LinearLayout llChallengeImage,
      LinearLayout llChallengePrize, RelativeLayout llChallengePrizes,
      LinearLayout llChallengeUniquePrize, FrameLayout llPrizeDetail,
      LinearLayout llRelatedChallenges, LinearLayout lyChallengeConditionsContent,
      LinearLayout lyChallengeDesc, LinearLayout lyChallengeTittle,
      RelativeLayout rlChallengeGlobalContent, AspectRatioRelativeLayout rlChallengeHeader,
      RelativeLayout rlGlobalChallengeLayout, RelativeLayout rlImagePrize,
      RecyclerView rvChallengeImages, RecyclerView rvChallengePrizes,
      NestedScrollView scrViewChallengeDetail, Toolbar tbChallengeDetailToolbar,
      TextView tvChallengeConditions, TextView tvChallengeConditionsTitle,
      TextView tvChallengeDescText, TextView tvChallengeDescTitle,
      TextView tvChallengeExpireDateAndCategory, TextView tvChallengePicture,
      TextView tvChallengePrizeText, TextView tvChallengePrizeTitle,
      TextView tvChallengePrizeTitleText, TextView tvChallengeSubTitle,
      TextView tvChallengeTitle, View vOverShadow, View vSeparatorOtras,
      View vSeparatorPrizeImage) {
    // _localFieldCount sizes the parent's table of observed fields; the Impl passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarChallenge = appbarChallenge;
    this.challengeTakePart = challengeTakePart;
    this.clChallengeImage = clChallengeImage;
    this.collapsingChallenge = collapsingChallenge;
    this.containerActiveChallenge = containerActiveChallenge;
    this.fabShareUnique = fabShareUnique;
    this.flBtonChallenge = flBtonChallenge;
    this.fmRelatedChallenges = fmRelatedChallenges;
    this.imgChallengePicture = imgChallengePicture;
    this.imgChallengePrize = imgChallengePrize;
    this.imgChallengePrizeCont = imgChallengePrizeCont;
    this.imgCurvedTopSimpleText = imgCurvedTopSimpleText;
    this.ivChallengeHeader = ivChallengeHeader;
    this.llChallengeImage = llChallengeImage;
    this.llChallengePrize = llChallengePrize;
    this.llChallengePrizes = llChallengePrizes;
    this.llChallengeUniquePrize = llChallengeUniquePrize;
    this.llPrizeDetail = llPrizeDetail;
    this.llRelatedChallenges = llRelatedChallenges;
    this.lyChallengeConditionsContent = lyChallengeConditionsContent;
    this.lyChallengeDesc = lyChallengeDesc;
    this.lyChallengeTittle = lyChallengeTittle;
    this.rlChallengeGlobalContent = rlChallengeGlobalContent;
    this.rlChallengeHeader = rlChallengeHeader;
    this.rlGlobalChallengeLayout = rlGlobalChallengeLayout;
    this.rlImagePrize = rlImagePrize;
    this.rvChallengeImages = rvChallengeImages;
    this.rvChallengePrizes = rvChallengePrizes;
    this.scrViewChallengeDetail = scrViewChallengeDetail;
    this.tbChallengeDetailToolbar = tbChallengeDetailToolbar;
    this.tvChallengeConditions = tvChallengeConditions;
    this.tvChallengeConditionsTitle = tvChallengeConditionsTitle;
    this.tvChallengeDescText = tvChallengeDescText;
    this.tvChallengeDescTitle = tvChallengeDescTitle;
    this.tvChallengeExpireDateAndCategory = tvChallengeExpireDateAndCategory;
    this.tvChallengePicture = tvChallengePicture;
    this.tvChallengePrizeText = tvChallengePrizeText;
    this.tvChallengePrizeTitle = tvChallengePrizeTitle;
    this.tvChallengePrizeTitleText = tvChallengePrizeTitleText;
    this.tvChallengeSubTitle = tvChallengeSubTitle;
    this.tvChallengeTitle = tvChallengeTitle;
    this.vOverShadow = vOverShadow;
    this.vSeparatorOtras = vSeparatorOtras;
    this.vSeparatorPrizeImage = vSeparatorPrizeImage;
  }

  /**
   * Preferred entry point; supplies the default binding component.
   */
  @NonNull
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding. The root supplies layout
    // parameters, and attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<FragmentChallengeActiveDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_active_detail, root, attachToRoot, component);
  }

  /**
   * Use this when there is no parent yet, for example when building the view outside a container.
   */
  @NonNull
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentChallengeActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentChallengeActiveDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_active_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_challenge_active_detail.
   */
  public static FragmentChallengeActiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentChallengeActiveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout, because the lookup is keyed by that
    // layout id.
    return (FragmentChallengeActiveDetailBinding)bind(component, view, R.layout.fragment_challenge_active_detail);
  }
}
