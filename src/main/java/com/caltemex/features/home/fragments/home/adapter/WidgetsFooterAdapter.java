/*
 * Shows footer items as locked rows that only display a name and a block icon, with no click or
 * drag handling. The constructor removes, from the given list itself, items of type "app" whose
 * package is null or empty, and that filtered list then backs the rows.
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
import com.caltemex.network.responses.items.Footer;

import java.util.List;

/**
 * Adapter of the footer widgets [[fragment_widgets]]. Its items are shown locked.
 */
public class WidgetsFooterAdapter extends RecyclerView.Adapter<WidgetsFooterAdapter.FooterWidgetHolder> {

    /**
     * Filtered in the constructor; row count and positions are read straight from it.
     */
    private List<Footer> footerItems;

    public WidgetsFooterAdapter(List<Footer> items) {
        footerItems = removeUnpackagedApps(items);
    }

    @Override
    public FooterWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetLockedBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_widget_locked,
            parent,
            false
        );
        return new FooterWidgetHolder(binding);
    }

    @Override
    public void onBindViewHolder(FooterWidgetHolder holder, int position) {
        holder.getBinding().txtWidgetName.setText(footerItems.get(position).getName());
        // Every row gets the same block icon; nothing here depends on the item beyond its name.
        holder.getBinding().icWidgetState.setBackgroundResource(R.drawable.ic_block);
    }

    @Override
    public int getItemCount() {
        return footerItems.size();
    }

    /**
     * Removes the items of type "app" that have no package app.
     * @param footerList the footerlist to check.
     * @return the same list without apps not packaged.
     */
    private List<Footer> removeUnpackagedApps(List<Footer> footerList){
        // Decrementing x after a removal rechecks the slot the next item slid into; e.g. [app with
        // empty package, non-app item, app with null package]: x=0 removes the first, x returns to
        // 0 and keeps the non-app item, x=1 removes the last, and the list ends as [non-app item].
        // A null destiny type throws NullPointerException.
        for (int x = 0; x < footerList.size(); x++) {
            if (footerList.get(x).getDestinyType().equals("app")
                    && (footerList.get(x).getPackageApp() == null
                    || footerList.get(x).getPackageApp().isEmpty())) {
                footerList.remove(footerList.get(x));
                x--;
            }
        }
        return footerList;
    }

    /**
     * Implements the selection highlight callbacks although this adapter sets up no drag handling
     * of its own.
     */
    class FooterWidgetHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ItemWidgetLockedBinding binding;

        FooterWidgetHolder(ItemWidgetLockedBinding widgetItemView) {
            super(widgetItemView.getRoot());
            this.binding = widgetItemView;
        }

        public ItemWidgetLockedBinding getBinding() {
            return binding;
        }

        /**
         * Gray while the row is selected, transparent once it is cleared.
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
