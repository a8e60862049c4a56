/*
 * Binds a list of subscription categories to rows that each have a labelled switch, and draws null
 * entries as loading rows. The list is held by reference and shared with the caller; addNullData
 * and removeNull append and drop a trailing placeholder and notify the view. Touching a switch
 * does not flip it. The touch handler asks the check listener for the opposite state, and only the
 * success callback writes acceptation and rebinds the row, which then shows the new state through
 * onBindViewHolder.
 */
package com.caltemex.features.settings.activities.subscribe.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubscriptionCategoryBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionCheckListener;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionUpdateListener;
import com.caltemex.network.responses.SubscriptionCategory;

import java.util.List;

/**
 * Adapter of the User Subscriptions Activity
 */
public class UserSubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives every toggle request; the adapter sends no update itself and learns the outcome
     * only through the callback it passes.
     */
    private final ISubscriptionCheckListener checkListener;
    /**
     * Stored without copying, so placeholders added or removed here also change the caller's list;
     * it may be null, which getItemCount treats as empty.
     */
    private final List<SubscriptionCategory> categories;
    private Context context;

    public UserSubscriptionsAdapter(Context context, List<SubscriptionCategory> categories, ISubscriptionCheckListener checkListener) {
        this.context = context;
        this.categories = categories;
        this.checkListener = checkListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for a real category; any other type, here 1, gets the
        // loading row.
        if (viewType == 0) {
            ItemSubscriptionCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_subscription_category, parent, false);
            return new CategoryViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(binding);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserSubscriptionsAdapter.CategoryViewHolder) {

            SubscriptionCategory category = categories.get(holder.getAdapterPosition());
            ItemSubscriptionCategoryBinding binding = ((UserSubscriptionsAdapter.CategoryViewHolder) holder).getBinding();

            binding.txtSwitchCategorySubscribe.setText(category.title);
            // The accessibility label is the resource text followed directly by the title, with no
            // separator added.
            binding.switchCategorySubscribe.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_TOGGLE_NEWSLETTER_SUB) + category.title);
            // Shows the stored state; after a successful update, this line is what makes the
            // switch change.
            binding.switchCategorySubscribe.setChecked(category.acceptation);
            // Non-clickable so a tap does not flip the switch by itself; the shown state changes
            // only through a rebind.
            binding.switchCategorySubscribe.setClickable(false);

            // Set on every bind, replacing the listener left by the previous category when a view
            // is recycled.
            binding.switchCategorySubscribe.setOnTouchListener((v, ev) -> handleToggleTouch(binding, category, v, ev));
        }
    }

    /**
     * Asks for the state opposite to the one shown, and stores it in the category only from the
     * success callback, which then rebinds that category's row (whichever view shows it now; the
     * payload keeps the row's own view), so a failed update leaves the switch as it was.
     */
    private boolean handleToggleTouch(ItemSubscriptionCategoryBinding binding,
                                      SubscriptionCategory category, View v, MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            // Acts only on ACTION_UP, so each tap sends one request, and a scroll that the list
            // takes over (the switch then gets ACTION_CANCEL) sends none.
            case MotionEvent.ACTION_UP:
                if (binding.switchCategorySubscribe.isChecked()) {
                    checkListener.onCheckedCategory(category, false, new ISubscriptionUpdateListener() {
                        @Override
                        public void onUpdateSuccess() {
                            category.acceptation = false;
                            notifyItemChanged(categories.indexOf(category), category);
                        }
                    });
                } else {
                    checkListener.onCheckedCategory(category, true, new ISubscriptionUpdateListener() {
                        @Override
                        public void onUpdateSuccess() {
                            category.acceptation = true;
                            notifyItemChanged(categories.indexOf(category), category);
                        }
                    });
                }
        }
        // The gesture is consumed so that its ACTION_UP reaches this handler; the non-clickable
        // switch would not take it.
        return true;
    }

    @Override
    public int getItemCount() {
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry (the placeholder from addNullData) or a category with no title is drawn as
        // a loading row; for example, three categories plus the placeholder give types 0, 0, 0, 1.
        if (position >= 0 && categories.get(position) != null && categories.get(position).title != null) {
            return 0;
        }
        return 1;
    }


    /**
     * Appends the null placeholder; the index notified is the size minus one after the add, e.g. 4
     * for a list that had four items.
     */
    public void addNullData() {
        categories.add(null);
        notifyItemInserted(categories.size() - 1);
    }

    /**
     * Drops the last entry whatever it holds, so it belongs after addNullData; after removal the
     * size equals the old last index, e.g. 5 items become 4 and position 4 is notified as removed.
     */
    public void removeNull() {
        categories.remove(categories.size() - 1);
        notifyItemRemoved(categories.size());
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can reach the label and switch without
     * looking up views.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ItemSubscriptionCategoryBinding binding;

        public CategoryViewHolder(ItemSubscriptionCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubscriptionCategoryBinding getBinding() {
            return binding;
        }
    }

}
