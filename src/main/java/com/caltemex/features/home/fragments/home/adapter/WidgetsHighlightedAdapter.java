/*
 * Shows highlighted items as locked rows with a name and a block icon; the rows take no clicks and
 * have no drag handle. The constructor strips "app" items whose package is null or empty from the
 * given list itself. The adapter then reads row count and positions from that same list.
 */
package com.caltemex.features.home.fragments.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetLockedBinding;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperViewHolder;
import com.caltemex.network.responses.items.Highlighted;

import java.util.List;

/**
 * Adapter of the highlighted widgets [[fragment_widgets]]. Its items are shown locked.
 */
public class WidgetsHighlightedAdapter extends RecyclerView.Adapter<WidgetsHighlightedAdapter.HighlightedWidgetHolder> {

    /**
     * The list passed to the constructor, after filtering; nothing else changes it here.
     */
    private List<Highlighted> highlightedItems;

    public WidgetsHighlightedAdapter(List<Highlighted> items) {
        highlightedItems = removeUnpackagedApps(items);
    }

    @Override
    public HighlightedWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetLockedBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_widget_locked,
            parent,
            false
        );
        return new HighlightedWidgetHolder(binding);
    }

    @Override
    public void onBindViewHolder(HighlightedWidgetHolder holder, int position) {
        holder.getBinding().txtWidgetName.setText(highlightedItems.get(position).getName());
        // The same block icon goes on every row, matching the locked layout.
        holder.getBinding().icWidgetState.setBackgroundResource(R.drawable.ic_block);
    }

    @Override
    public int getItemCount() {
        return highlightedItems.size();
    }

    /**
     * Removes the items of type "app" that have no package app.
     * @param highlightedList the highlightedlist to check.
     * @return the same list without apps not packaged.
     */
    private List<Highlighted> removeUnpackagedApps(List<Highlighted> highlightedList){
        // An index walk with in-place removal; e.g. [app with a package, app with null package]:
        // x=0 is kept, x=1 is removed and stepped back to 0, then raised to 1, which ends the loop
        // at size 1. A null destiny type throws NullPointerException.
        for (int x = 0; x < highlightedList.size(); x++) {
            if (highlightedList.get(x).getDestinyType().equals("app")
                    && (highlightedList.get(x).getPackageApp() == null
                    || highlightedList.get(x).getPackageApp().isEmpty())) {
                highlightedList.remove(highlightedList.get(x));
                x--;
            }
        }
        return highlightedList;
    }

    /**
     * Holds the binding so onBindViewHolder reaches the name and icon views directly.
     */
    class HighlightedWidgetHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ItemWidgetLockedBinding binding;

        HighlightedWidgetHolder(ItemWidgetLockedBinding widgetItemView) {
            super(widgetItemView.getRoot());
            this.binding = widgetItemView;
        }

        public ItemWidgetLockedBinding getBinding() {
            return binding;
        }

        /**
         * Gray while the row is selected, and onItemClear sets it back to transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
