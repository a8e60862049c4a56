/*
 * A full-screen, non-cancelable popup for a single promotion. The caller sets the promotion and
 * click listener before showing it. onCreateView closes the popup at once if no promotion is set;
 * otherwise it binds the views and logs a show event. onStart stretches the window to the full
 * screen. Tapping close dismisses the popup. Tapping the card forwards the promotion to the
 * listener and dismisses only for detail-destiny promotions. Each action logs an analytics event
 * marked with "popup" access.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSuperPromoBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.global.models.Promotion;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class SuperPromoDialogFragment extends BaseDialogFragment {
    public static String TAG = "SuperPromoDialogFragment";

    private ItemSuperPromoBinding binding;

    private Promotion promotion;
    private PromotionClickListener clickListener;

    /**
     * Must be called before the view is created; it is kept only in memory.
     */
    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /**
     * Called when the card is tapped, so it has to be set before the popup is shown.
     */
    public void setItemClickListener(PromotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_super_promo, container, false);
        // A recreated instance has no promotion, so it is closed instead of bound.
        if (promotion == null) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        bindViews();

        //Track Super Promo Opened!!
        trackPopupEvent("showPopPup");
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Sizing is applied in onStart, once the dialog window exists, so the popup fills the
            // whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    private void bindViews() {
        // Back presses and outside touches do not close the popup; only the close button or a
        // detail-destiny card click does.
        setCancelable(false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Adds animation
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.windowAnimations = R.style.SuperPromoTheme;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.testView.setText(promotion.getDestiny());
        // The title shows only when hideTitle is explicitly false; a null value hides it like true
        // does.
        if (promotion.getHideTitle() != null && !promotion.getHideTitle()) {
            binding.tvPromoTitle.setText(promotion.getTitle());
        } else {
            binding.tvPromoTitle.setVisibility(View.GONE);
        }


        // A missing detail image is replaced with the string "http", so the image loader is never
        // passed null.
        String imageUrl = promotion.getDetailImage() != null ? promotion.getDetailImage() : "http";

        BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), imageUrl, R.drawable.not_found_drawable, binding.ivSuperPromoBackground, null,null, true, true, null);

        //Show the icon if the promotion has one
        int iconType = promotion.getIcon(promotion.getIconType());
        // A value of -1 from getIcon means the promotion has no icon, and the icon view is then
        // hidden.
        if (iconType != -1) {
            binding.icSuperPromo.setBackgroundResource(iconType);
            binding.icSuperPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icSuperPromo.setVisibility(View.GONE);
        }


        binding.flSuperPromoClose.setOnClickListener(safeClickListener);
        binding.cvSuperPromo.setOnClickListener(safeClickListener);
    }

    /**
     * One listener serves both the close button and the card, and it tells them apart by view id.
     */
    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.flSuperPromoClose:
                    dismissAllowingStateLoss();
                    trackPopupEvent("closePopPup");
                    break;
                case R.id.cvSuperPromo:
                    clickListener.onPromotionClick(promotion);
                    // Destinies other than detail keep the popup open after the click is
                    // forwarded.
                    if (promotion.getDestiny() != null && !promotion.getDestiny().isEmpty() && promotion.getDestiny().equals(Promotion.PromoDestiny.DETAIL.getValue())) {
                        dismissAllowingStateLoss();
                    }
                    trackPopupEvent("clickPopPup");
                    break;
            }
        }
    };

    /**
     * Maps the action name, ignoring case, to the logged event; any action other than click or
     * close is logged as a show event. Nothing is logged when the fragment has no activity.
     */
    private void trackPopupEvent(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("name", promotion.getTitle());
        bundle.putString("access", "popup");

        BaseActivity mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            if (action.equalsIgnoreCase("clickPopPup"))
                mActivity.logAnalytics(bundle, "clickPopPup");
            else if (action.equalsIgnoreCase("closePopPup"))
                mActivity.logAnalytics(bundle, "closePopPup");
            else
                mActivity.logAnalytics(bundle, "showPopPup");
        }
    }
}
