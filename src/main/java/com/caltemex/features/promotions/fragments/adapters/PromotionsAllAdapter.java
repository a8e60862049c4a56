/*
 * Feeds a RecyclerView of promotion cards, with a trailing null entry standing for a paging
 * spinner. getItemViewType maps a null entry to VIEW_TYPE_LOADING, so onCreateViewHolder inflates
 * the progress layout for it and onBindViewHolder leaves it unbound. Callers show the spinner with
 * addNullData, then call removeNull before addPromosData appends the next page; otherwise the null
 * would sit between pages and render as a spinner mid-list. Each card shows the title and
 * description through HtmlParser, a remaining-time label, the widget image and an optional icon,
 * and passes clicks to the listener.
 */
package com.caltemex.features.promotions.fragments.adapters;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.databinding.PromosStaggeredlistItemLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.global.models.Promotion;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;

public class PromotionsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType: real promotions get 0, and null placeholders get 1.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;

    //region VARIABLES
    private List<Promotion> promotions;
    /**
     * May stay null; clicks on cards are then ignored.
     */
    private PromotionClickListener clickListener;
    private final Context context;
    //endregion

    //region PUBLIC METHODS
    public void setItemClickListener(PromotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addNullData() {
        // Example: with 10 promotions the null lands at index 10, and notifyItemInserted(10) adds
        // one spinner row.
        promotions.add(null);
        notifyItemInserted(promotions.size() - 1);
    }

    public void removeNull() {
        // Removes only a trailing placeholder, so a second call, or a call when no spinner is
        // shown, changes nothing.
        if (promotions.size() > 0 && getItemViewType(promotions.size() - 1) == VIEW_TYPE_LOADING) {
            promotions.remove(promotions.size() - 1);
            // After removal the size equals the old last index: 11 entries drop to 10, and
            // notifyItemRemoved(10) names the row just removed.
            notifyItemRemoved(promotions.size());
        }
    }

    public void addPromosData(List<Promotion> newPromotions) {
        if (promotions == null) {
            promotions = new ArrayList<>();
        }
        promotions.addAll(newPromotions);
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter the adapter's
     * data without notifying the RecyclerView.
     */
    public List<Promotion> getPromotions() { return promotions; }

    /**
     * Replaces the list without any notify call; the RecyclerView keeps its old rows until
     * something such as addPromosData notifies it.
     */
    public void resetPromosData() { promotions = new ArrayList<>(); }
    //endregion

    //region OVERRIDE METHODS
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the loading holder.
        if (viewType == VIEW_TYPE_ITEM) {
            PromosStaggeredlistItemLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.promos_staggeredlist_item_layout,
                            parent, false);

            return new PromosItemViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.list_progress_layout,
                            parent, false);

            return new LoadingViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading holders carry no data, so only item holders are bound.
        if (holder instanceof PromosItemViewHolder) {
            final PromosItemViewHolder item = (PromosItemViewHolder) holder;
            final Promotion promotion = promotions.get(position);
            PromosStaggeredlistItemLayoutBinding binding = item.getBinding();

            //region TITLE
            HtmlParser.TextViewParams title = new HtmlParser.TextViewParams(
                    "Promocion", promotion.getId(), promotion.getTitle(), promotion.getTitle());
            binding.tvPromoTitle.setText(HtmlParser.setTextViewHTML(title,
                    context, null, "Produccion", false, false));
            //endregion

            //region DESCRIPTION
            HtmlParser.TextViewParams description = new HtmlParser.TextViewParams(
                    "Promocion", promotion.getId(), promotion.getTitle(), promotion.getDescription());
            binding.tvPromoSubTitle.setText(HtmlParser.setTextViewHTML(description,
                    context, null, "Produccion", false, false));
            //endregion

            //region END AT
            String leftTime;
            // getEndsAt must hold a number as text, or Long.parseLong throws
            // NumberFormatException; the same end time is read in three units.
            final int daysLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                    promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
            final int hoursLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                    promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
            final int minsLeft = DateUtils.getLeftTimeFromCurrent(Long.parseLong(
                    promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);
            // The label uses the first non-zero unit in the order days, hours, minutes. Example: 0
            // days and 5 hours gives the remaining-time text, 5 and the HOURS string, while 1 day
            // picks the singular DAY string. Minutes are used even when they are 0, and 0 takes
            // the plural MINUTES string.
            if (daysLeft != 0) {
                leftTime = context.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                        + " " + daysLeft + " " + ((daysLeft == 1)
                        ? context.getResources().getString(R.string.DAY)
                        : context.getResources().getString(R.string.DAYS));
            } else if (hoursLeft != 0) {
                leftTime = context.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                        + " " + hoursLeft + " " + ((hoursLeft == 1)
                        ? context.getResources().getString(R.string.HOUR)
                        : context.getResources().getString(R.string.HOURS));
            } else {
                leftTime = context.getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                        + " " + minsLeft + " " + ((minsLeft == 1)
                        ? context.getResources().getString(R.string.MINUTE)
                        : context.getResources().getString(R.string.MINUTES));
            }
            binding.tvDaysLeft.setText(leftTime);
            //endregion

            //region IMAGE
            String image = promotion.getWidgetImage();
            // A value that does not match the platform's WEB_URL pattern is replaced by null
            // before it reaches the image loader, which is also given not_found_drawable.
            if (!PatternUtils.match(Patterns.WEB_URL, promotion.getWidgetImage())) {
                image = null;
            }
            BitmapsUtils.GlideLoadImage(binding.ivTicketBackground.getContext(),
                    image,
                    R.drawable.not_found_drawable,
                    binding.ivTicketBackground,
                    null,
                    null,
                    false,
                    false,
                    null);
            //endregion

            //region PROMO ICON
            int resIconPromo = promotion.getIcon(promotion.getIconType());
            // getIcon returns -1 when the type has no icon; GONE then removes the icon from the
            // layout.
            if (resIconPromo != -1) {
                binding.icPromo.setBackgroundResource(resIconPromo);
                // VISIBLE is set explicitly because holders are recycled, and an earlier bind may
                // have left the icon GONE.
                binding.icPromo.setVisibility(View.VISIBLE);
            } else {
                binding.icPromo.setVisibility(View.GONE);
            }
            //endregion

            //region CLICK LISTNER
            binding.cardContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The click listener is attached anew on each bind and captures the promotion
                    // shown now, so a recycled holder never reports an earlier promotion.
                    // clickListener is read at click time, so a listener set after binding still
                    // takes effect.
                    if (clickListener != null) {
                        clickListener.onPromotionClick(promotion);
                    }
                }
            });
            //endregion

        }
    }
    //endregion

    //region GETTERS
    @Override
    public int getItemCount() {
        // With an empty list the RecyclerView asks for no view types or bindings.
        if (promotions != null) {
            return promotions.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (promotions.get(position) != null) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_LOADING;
        }
    }
    //endregion

    //region VIEW HOLDER
    static class PromosItemViewHolder extends RecyclerView.ViewHolder {
        //region VARIABLES
        private final PromosStaggeredlistItemLayoutBinding binding;
        //endregion

        //region GETTERS
        public PromosStaggeredlistItemLayoutBinding getBinding() { return binding; }
        //endregion

        //region INSTCANCE
        public PromosItemViewHolder(PromosStaggeredlistItemLayoutBinding binding) {
            // The binding's root becomes the holder's item view, and the binding is kept for
            // onBindViewHolder to reach its views.
            super(binding.getRoot());
            this.binding = binding;
        }
        //endregion
    }
    //endregion

    //region INSTANCE
    public PromotionsAllAdapter(Context context) {
        // Starts with an empty list, so addNullData, removeNull and getItemViewType can use it
        // before any page arrives.
        promotions = new ArrayList<>();
        this.context = context;
    }
    //endregion
}
