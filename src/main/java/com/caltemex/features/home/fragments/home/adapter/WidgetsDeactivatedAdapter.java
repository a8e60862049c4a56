/*
 * Shows the switched-off widgets as rows with an add icon and no drag handle. Both given lists are
 * first stripped, in place, of "app" items without a package. Pressing the add icon flags the
 * row's item as active, appends it to the end of the active list, removes it from this list and
 * reports both lists to the listener. Rows can be reordered by swapping, but that change is not
 * reported on its own.
 */
package com.caltemex.features.home.fragments.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetSortableBinding;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperAdapter;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperViewHolder;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;
import com.caltemex.network.responses.items.Sortable;

import java.util.Collections;
import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Adapter of the deactivated widgets [[fragment_widgets]]. If a user [[onItemInserted]] item it will be activated.
 */
public class WidgetsDeactivatedAdapter extends RecyclerView.Adapter<WidgetsDeactivatedAdapter.DeactivatedWidgetHolder>
                                implements ItemTouchHelperAdapter{

    private List<Sortable> activeWidgets;
    /**
     * Backs the rows; indices match adapter positions.
     */
    private List<Sortable> deactivatedWidgets;

    private final OnWidgetsListChangedListener widgetsListener;

    public WidgetsDeactivatedAdapter(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets,
                                     OnWidgetsListChangedListener listener) {
        this.activeWidgets = removeUnpackagedApps(activeWidgets);
        this.deactivatedWidgets = removeUnpackagedApps(deactivatedWidgets);
        widgetsListener = listener;
    }

    @Override
    public DeactivatedWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetSortableBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_widget_sortable,
            parent,
            false
        );
        return new DeactivatedWidgetHolder(binding);
    }

    @Override
    public void onBindViewHolder(DeactivatedWidgetHolder holder, int position) {
        holder.getBinding().txtWidgetName.setText(deactivatedWidgets.get(position).getName());
        holder.getBinding().icWidgetState.setBackgroundResource(R.drawable.ic_sum);
        holder.getBinding().icWidgetState.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The position is read at click time because earlier activations shift later rows
                // up.
                onItemInserted(holder.getAdapterPosition());
            }
        });
        // Hides the drag handle, so these rows offer no touch point to start a drag.
        holder.getBinding().icWidgetMove.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return deactivatedWidgets.size();
    }

    @Override
    public boolean onItemMove(int origin, int destination) {
        // The new order is not passed to widgetsListener here; the listener only sees it in the
        // list handed over by the next activation.
        Collections.swap(deactivatedWidgets, origin, destination);
        notifyItemMoved(origin, destination);
        return true;
    }
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemInserted(int position) {
        // The item is read before remove(position); e.g. deactivated [X, Y] with position 0 leaves
        // X at the end of the active list and deactivated as [Y].
        deactivatedWidgets.get(position).setDeactivated(false);
        activeWidgets.add(deactivatedWidgets.get(position));
        deactivatedWidgets.remove(position);
        notifyItemInserted(position);
        // The full refresh rebinds every row, so names and click positions match the shortened
        // list.
        notifyDataSetChanged();
        widgetsListener.onActiveWidget(activeWidgets, deactivatedWidgets);
    }

    /**
     * Removes the widgets of type "app" that have no package app.
     * @param widgetsList the widgetslist to check.
     * @return the same list without apps not packaged.
     */
    private List<Sortable> removeUnpackagedApps(List<Sortable> widgetsList){
        // After a removal x is decremented so the item now at x is not skipped; a null destiny
        // type throws NullPointerException.
        for (int x = 0; x < widgetsList.size(); x++) {
            if (widgetsList.get(x).getDestinyType().equals("app")
                    && (widgetsList.get(x).getPackageApp() == null
                        || widgetsList.get(x).getPackageApp().isEmpty())) {
                widgetsList.remove(widgetsList.get(x));
                x--;
            }
        }
        return widgetsList;
    }

    class DeactivatedWidgetHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ItemWidgetSortableBinding binding;

        DeactivatedWidgetHolder(ItemWidgetSortableBinding widgetItemView) {
            super(widgetItemView.getRoot());
            this.binding = widgetItemView;
        }

        public ItemWidgetSortableBinding getBinding() {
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
