/*
 * Renders one promotion as a carousel page, with its title, a type icon, an overlay alpha, the
 * highlighted background image and a remaining-time label. The promotion travels in the arguments
 * bundle under ID_PROMO and is restored in onCreate. alpha and leftTime are plain fields set by
 * newInstance and the setters. They are not in the bundle, so they must be set before onCreateView
 * runs. No view content is filled in unless the promotion has a title.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.PromosImportantCarrouselLayoutBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.global.models.Promotion;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionCarrouselFragment extends BaseFragment {

   public static final String ID_PROMO = "ID_PROMO";
   private Promotion promotion;
   private PromosImportantCarrouselLayoutBinding binding;
   private Float alpha;
   private boolean leftTime;

   /**
    * onCreate replaces this value with the bundled promotion whenever arguments are present.
    */
   public void setPromo(Promotion promo) {
      this.promotion = promo;
   }

   public static PromotionCarrouselFragment newInstance(final Promotion promo) {
      PromotionCarrouselFragment fragment = new PromotionCarrouselFragment();
      fragment.alpha = 0.2f;
      fragment.leftTime = false;
      Bundle bundle = new Bundle();
      bundle.putParcelable(ID_PROMO, promo);
      fragment.setArguments(bundle);
      return fragment;
   }

   public void setFragmentOverAlpha(Float alpha) {
      this.alpha = alpha;
   }

   public void showLeftTimeBackground(boolean active) {
      this.leftTime = active;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         promotion = getArguments().getParcelable(ID_PROMO);
      }
   }

   public Promotion getPromotion() {
      return promotion;
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.promos_important_carrousel_layout, container, false);

      // The whole body depends on a non-null title; without one the inflated layout is returned
      // unchanged.
      if (promotion != null && promotion.getTitle() != null) {
         // The title is shown only when hideTitle is explicitly false; a null hideTitle hides it
         // as well.
         if (promotion.getHideTitle() != null && !promotion.getHideTitle()) {
            binding.itemCarrouselTitle.setText(promotion.getTitle());
         } else {
            binding.itemCarrouselTitle.setVisibility(View.GONE);
         }

         int iconRes = promotion.getIcon(promotion.getIconType());
         // getIcon returns -1 when the icon type has no drawable, and the icon view is then
         // hidden.
         if (iconRes != -1) {
            binding.icPromo.setBackgroundResource(iconRes);
            binding.icPromo.setVisibility(View.VISIBLE);
         } else  {
            binding.icPromo.setVisibility(View.GONE);
         }

         // A null alpha leaves the overlay at the layout's own alpha.
         if(alpha!=null){
            binding.overAlpha.setAlpha(alpha);
         }


         if(leftTime){
            binding.tvDaysLeft.setBackground(getResources().getDrawable(R.drawable.bg_promo_quedan));
         }

         // The highlighted image URL is passed only when it matches Patterns.WEB_URL; otherwise
         // null is passed together with the not_found_drawable resource.
         BitmapsUtils.GlideLoadImage(
               getActivity().getApplicationContext(),
               PatternUtils.match(Patterns.WEB_URL, promotion.getHighlightedImage()) ? promotion.getHighlightedImage() : null,
               R.drawable.not_found_drawable,
               binding.itemCarrouselBg,
               null,
               new BitmapsUtils.BrightnessGlideFilterTransformation(BitmapsUtils.ImageOpacity.NORMAL.getValue()),
               false,
               true,
               null);


         // endsAt must be a numeric string; Long.parseLong throws NumberFormatException when it is
         // null or not a number.
         int leftDays = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
         int leftHours = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
         int leftMinutes =  DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);
         String text = "";


         // The largest non-zero unit wins: days, then hours, then minutes. For example, 0 days and
         // 5 hours gives the remaining-time text, then 5, then the plural HOURS string. Exactly 1
         // picks the singular string. A negative count also counts as non-zero.
         if(leftDays != 0){
            text = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) +
                    " " + leftDays + " " + ((leftDays != 1) ? getResources().getString(R.string.DAYS): getResources().getString(R.string.DAY)) ;
         } else if(leftDays == 0 && leftHours != 0){
            text = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) +
                    " " + leftHours + " " + ( (leftHours != 1) ? getResources().getString(R.string.HOURS): getResources().getString(R.string.HOUR)) ;
         }else {
            text = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) +
                    " " + leftMinutes + " " + ((leftMinutes != 1) ? getResources().getString(R.string.MINUTES): getResources().getString(R.string.MINUTE)) ;
         }
         binding.tvDaysLeft.setText(text);

      }
      return binding.getRoot();
   }
}
