/*
 * Shows up to nine promotion cards in a RecyclerView, with the list chosen once at construction.
 * On a PromotionDetailActivity it takes the full promotion list and leaves out the promotion whose
 * id matches singlePromo; on any other activity it takes the widget list and filters nothing. The
 * nine-item cap is applied before the exclusion, so the detail screen shows eight cards when the
 * current promotion is among the first nine. Each bind builds the remaining-time label and the
 * description from the stored activity's application context, sets the plain title, icon and
 * image, and forwards clicks to the listener.
 */
package com.caltemex.features.promotions.fragments.adapters;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.PromosWidgetItemLayoutBinding;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = "PromotionsWidgetAdapter";

    //region VARIABLES
    private AppCompatActivity activity;
    private List<Promotion> promotions;
    private PromotionClickListener clickListener;
    //endregion

    //region PUBLIC METHODS
    public void setPromoClickListener(PromotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<Promotion> getPromotions() { return promotions; }
    //endregion

    //region PRIVATE METHODS
    private void setupPromotions(AppCompatActivity activity, @NonNull Promotions promos, Promotion singlePromo) {
        // The activity is stored before the type check because onBindViewHolder needs it for
        // resources and the HTML description.
        this.activity = activity;
        // The host activity type picks both the source list and whether singlePromo is excluded.
        if (this.activity instanceof PromotionDetailActivity) {
            promotions = filterPromotions(promos.getPromotionList(), singlePromo);
        } else {
            // Passing null turns off the id exclusion in filterPromotions.
            promotions = filterPromotions(promos.getWidgetList(), null);
        }
    }

    private List<Promotion> filterPromotions(List<Promotion> promotionsList,
                                             Promotion singlePromo) {
        List<Promotion> filteredList = new ArrayList<>();
        // A null source list yields an empty list, so the adapter shows nothing rather than
        // failing.
        if (promotionsList != null) {
            // subList gives a view of the first nine entries. Example: with 12 promotions and the
            // current one at index 3, nine are read and eight kept; with it at index 10, all nine
            // are kept.
            List<Promotion> promotions = promotionsList.size() >= 9 ?
                    promotionsList.subList(0, 9) : promotionsList;
            for (Promotion promotion : promotions) {
                if (singlePromo != null) {
                    // intValue compares the id values; == on two boxed Integers would compare
                    // object identity and could fail for equal ids.
                    if (promotion.getId().intValue() != singlePromo.getId().intValue()) {
                        filteredList.add(promotion);
                    }
                } else {
                    filteredList.add(promotion);
                }
            }
        }
        // The result is always a new list, so promotions is never null once the constructor has
        // run.
        return filteredList;
    }
    //endregion

    //region OVERRIDE METHODS
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type and no loading row here, so every position gets a widget
        // card.
        PromosWidgetItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.promos_widget_item_layout,
                        parent, false);
        return new PromoWidgetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Promotion promotion = promotions.get(position);
        // The cast holds because onCreateViewHolder only creates PromoWidgetViewHolder.
        PromosWidgetItemLayoutBinding binding = ((PromoWidgetViewHolder) holder).getBinding();

        //region END DATE
        String leftTime;
        // Same rules as the full-list adapter: getEndsAt must parse as a long, and the label takes
        // days, then hours, then minutes, using the first non-zero value, with minutes as the
        // fallback.
        final int daysLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
        final int hoursLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
        final int minsLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);
        if (daysLeft != 0) {
            // Strings come from the application context's resources, reached through the stored
            // activity.
            leftTime = activity.getApplicationContext().getResources().getString(
                    R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + daysLeft + " " + ((daysLeft == 1)
                    ? activity.getApplicationContext().getResources().getString(R.string.DAY)
                    : activity.getApplicationContext().getResources().getString(R.string.DAYS));
        } else if (hoursLeft != 0) {
            leftTime = activity.getApplicationContext().getResources().getString(
                    R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + hoursLeft + " " + ((hoursLeft == 1)
                    ? activity.getApplicationContext().getResources().getString(R.string.HOUR)
                    : activity.getApplicationContext().getResources().getString(R.string.HOURS));
        } else {
            leftTime = activity.getApplicationContext().getResources().getString(
                    R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + minsLeft + " " + ((minsLeft == 1)
                    ? activity.getApplicationContext().getResources().getString(R.string.MINUTE)
                    : activity.getApplicationContext().getResources().getString(R.string.MINUTES));
        }
        binding.tvDaysLeft.setText(leftTime);
        //endregion

        //region TITLE
        binding.tvPromoTitle.setText(promotion.getTitle());
        //endregion

        //region DESCRIPTION
        HtmlParser.TextViewParams description = new HtmlParser.TextViewParams(
                "Promocion", promotion.getId(), promotion.getTitle(), promotion.getDescription());
        // Unlike the full-list adapter, which passes null, this passes WebViewActivity.class to
        // HtmlParser along with the application context.
        binding.tvPromoSubTitle.setText(HtmlParser.setTextViewHTML(description,
                activity.getApplicationContext(), WebViewActivity.class, "Produccion",
                false, false));
        //endregion

        //region CARD CONTENT CLICK LISTENER

        binding.rlGlobalCardContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, the click is ignored.
                if (clickListener != null) {
                    clickListener.onPromotionClick(promotion);
                }
            }
        });

        //endregion

        //region PROMO ICON
        int resIconPromo = promotion.getIcon(promotion.getIconType());
        // -1 means the type has no icon. VISIBLE is set again in the other branch because a
        // recycled holder may have been hidden.
        if (resIconPromo != -1) {
            binding.icPromo.setBackgroundResource(resIconPromo);
            binding.icPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icPromo.setVisibility(View.GONE);
        }
        //endregion

        //region IMAGE BACKGROUND

        String image = promotion.getWidgetImage();
        // Only strings matching the WEB_URL pattern reach the loader; anything else is passed as
        // null, with not_found_drawable supplied.
        if (!PatternUtils.match(Patterns.WEB_URL, promotion.getWidgetImage())) {
            image = null;
        }
        BitmapsUtils.GlideLoadImage(binding.ivTopPromoImage.getContext(),
                image,
                R.drawable.not_found_drawable,
                binding.ivTopPromoImage,
                null,
                null,
                false,
                false,
                null);
        //endregion
    }
    //endregion

    //region GETTERS
    @Override
    public int getItemCount() {
        // Counts the filtered list, which holds at most nine entries.
        if(promotions != null) {
            return promotions.size();
        } else {
            return 0;
        }
    }
    //endregion

    //region VIEW HOLDER
    static class PromoWidgetViewHolder extends RecyclerView.ViewHolder {
        //region VARIABLES
        private final PromosWidgetItemLayoutBinding binding;
        //endregion

        //region GETTERS
        public PromosWidgetItemLayoutBinding getBinding() {
            return binding;
        }
        //endregion

        //region INSTANCE
        public PromoWidgetViewHolder(PromosWidgetItemLayoutBinding binding) {
            // The root view of the inflated layout becomes the holder's item view.
            super(binding.getRoot());
            this.binding = binding;
        }
        //endregion
    }
    //endregion

    //region INSTANCE
    public PromotionsWidgetAdapter(AppCompatActivity activity,
                                   Promotions promos,
                                   Promotion singlePromo) {
        promotions = new ArrayList<>();
        // setupPromotions replaces this empty list with the filtered one and stores the activity
        // that binding relies on.
        setupPromotions(activity, promos, singlePromo);
    }
    //endregion
}
