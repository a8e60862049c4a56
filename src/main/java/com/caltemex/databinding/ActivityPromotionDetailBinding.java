/*
 * Holds typed references to every view with an id in the promotion-detail layout. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in the data binding library's inflateInternal or bind, called with the layout
 * resource id, so the library picks the concrete subclass that builds the object and fills the
 * final fields through the protected constructor. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltemex.R;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

/**
 * Abstract, so only a subclass can supply the views; callers hold this type and read the public
 * fields once inflate or bind returns.
 */
public abstract class ActivityPromotionDetailBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it points at the same view for
   * the binding's whole lifetime.
   */
  @NonNull
  public final android.widget.Button btnPromoFirst;

  @NonNull
  public final android.widget.Button btnPromoSecond;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabShareUnique;

  @NonNull
  public final android.widget.FrameLayout frameOtrasVentajasRelacionadas;

  @NonNull
  public final android.widget.ImageView icPromo;

  @NonNull
  public final android.widget.ImageView ivPromoHeader;

  @NonNull
  public final android.widget.LinearLayout lyCatsTitle;

  @NonNull
  public final android.widget.RelativeLayout lyChallengeTittle;

  @NonNull
  public final android.widget.LinearLayout lyPromoConditionsContent;

  @NonNull
  public final android.widget.LinearLayout lyPromoDescriptionContent;

  /**
   * The layout's root view. The subclass fills it from slot 0 of the mapped views, not from the id
   * table.
   */
  @NonNull
  public final android.widget.RelativeLayout promotionContainer;

  @NonNull
  public final android.widget.RelativeLayout rlBtonsPromo;

  @NonNull
  public final android.widget.RelativeLayout rlPromoDescription;

  @NonNull
  public final android.widget.RelativeLayout rlPromoGlobalContent;

  @NonNull
  public final net.cyritro.libuniversiacore.AspectRatioRelativeLayout rlPromoHeader;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrViewPromotionsDetail;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tbPromoDetailToolbar;

  @NonNull
  public final android.widget.TextView tvDateFromTo;

  @NonNull
  public final android.widget.TextView tvDaysLeft;

  @NonNull
  public final android.widget.TextView tvPromoConditionsText;

  @NonNull
  public final android.widget.TextView tvPromoConditionsTitle;

  @NonNull
  public final android.widget.TextView tvPromoDescText;

  @NonNull
  public final android.widget.TextView tvPromoDescTitle;

  @NonNull
  public final android.widget.TextView tvPromoSubTitle;

  @NonNull
  public final android.widget.TextView tvPromoTitle;

  @NonNull
  public final android.view.View vOverShadow;

  @NonNull
  public final android.view.View vSeparatorOtras;

  @NonNull
  public final android.view.View vSeparatorPrizeImage;

  /**
   * Parameters follow the field names in alphabetical order, not layout order, so a subclass must
   * pass its views in exactly this sequence. Swapping two arguments of the same type, such as two
   * TextViews, would still compile but wire the fields to the wrong views.
   */
  protected ActivityPromotionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPromoFirst, Button btnPromoSecond,
      FloatingActionButton fabShareUnique, FrameLayout frameOtrasVentajasRelacionadas,
      ImageView icPromo, ImageView ivPromoHeader, LinearLayout lyCatsTitle,
      RelativeLayout lyChallengeTittle, LinearLayout lyPromoConditionsContent,
      LinearLayout lyPromoDescriptionContent, RelativeLayout promotionContainer,
      RelativeLayout rlBtonsPromo, RelativeLayout rlPromoDescription,
      RelativeLayout rlPromoGlobalContent,
      AspectRatioRelativeLayout rlPromoHeader, NestedScrollView scrViewPromotionsDetail,
      Toolbar tbPromoDetailToolbar, TextView tvDateFromTo, TextView tvDaysLeft,
      TextView tvPromoConditionsText, TextView tvPromoConditionsTitle, TextView tvPromoDescText,
      TextView tvPromoDescTitle, TextView tvPromoSubTitle, TextView tvPromoTitle, View vOverShadow,
      View vSeparatorOtras, View vSeparatorPrizeImage) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPromoFirst = btnPromoFirst;
    this.btnPromoSecond = btnPromoSecond;
    this.fabShareUnique = fabShareUnique;
    this.frameOtrasVentajasRelacionadas = frameOtrasVentajasRelacionadas;
    this.icPromo = icPromo;
    this.ivPromoHeader = ivPromoHeader;
    this.lyCatsTitle = lyCatsTitle;
    this.lyChallengeTittle = lyChallengeTittle;
    this.lyPromoConditionsContent = lyPromoConditionsContent;
    this.lyPromoDescriptionContent = lyPromoDescriptionContent;
    this.promotionContainer = promotionContainer;
    this.rlBtonsPromo = rlBtonsPromo;
    this.rlPromoDescription = rlPromoDescription;
    this.rlPromoGlobalContent = rlPromoGlobalContent;
    this.rlPromoHeader = rlPromoHeader;
    this.scrViewPromotionsDetail = scrViewPromotionsDetail;
    this.tbPromoDetailToolbar = tbPromoDetailToolbar;
    this.tvDateFromTo = tvDateFromTo;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoConditionsText = tvPromoConditionsText;
    this.tvPromoConditionsTitle = tvPromoConditionsTitle;
    this.tvPromoDescText = tvPromoDescText;
    this.tvPromoDescTitle = tvPromoDescTitle;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
    this.vOverShadow = vOverShadow;
    this.vSeparatorOtras = vSeparatorOtras;
    this.vSeparatorPrizeImage = vSeparatorPrizeImage;
  }

  /**
   * The inflated tree is added to root only when attachToRoot is true. Root may be null, in which
   * case the inflater has no parent to take layout parameters from.
   */
  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the fixed layout id through the given component, so the returned
    // object is whichever subclass the library maps to that layout.
    return androidx.databinding.ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree; the caller must place getRoot()
    // itself, for example with setContentView.
    return androidx.databinding.ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, instead of inflating a second copy.
   */
  public static ActivityPromotionDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromotionDetailBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the view was inflated from activity_promotion_detail; the layout id tells
    // the library which binding class applies.
    return (ActivityPromotionDetailBinding)bind(component, view, R.layout.activity_promotion_detail);
  }
}
