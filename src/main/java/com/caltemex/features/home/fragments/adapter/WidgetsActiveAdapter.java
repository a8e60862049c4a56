/*
 * Shows the active widgets as rows that can be reordered with a drag handle and switched off with
 * a state icon. Both lists given to the constructor are first stripped, in place, of "app" items
 * that lack a package, and then serve as the adapter's working lists. Pressing the handle asks the
 * drag listener to start a drag, and each move swaps two entries and reports the active list to
 * the list listener. Switching a row off moves its item to the end of the deactivated list and
 * reports both lists.
 */
package com.caltemex.features.home.fragments.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetSortableBinding;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperAdapter;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperViewHolder;
import com.caltemex.features.dashboard.activities.helper.OnStartDragListener;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;
import com.caltemex.network.responses.items.Sortable;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of the activated widgets [[fragment_widgets]]. If a user [[onStateClick]] item it will be deactivated,
 * otherwise it could be [[onMoveTouch]] to change its position.
 */
public class WidgetsActiveAdapter extends RecyclerView.Adapter<WidgetsActiveAdapter.ActiveWidgetHolder>
                            implements ItemTouchHelperAdapter {

    /**
     * Backs the rows: list index equals adapter position, so every change to it is followed by a
     * matching notify call.
     */
    private List<Sortable> activeWidgets;
    /**
     * Collects items switched off here; it is never shown by this adapter, only handed to the
     * listener.
     */
    private List<Sortable> deactivatedWidgets;

    private final OnStartDragListener dragStartListener;
    private final OnWidgetsListChangedListener widgetsListener;

    public WidgetsActiveAdapter(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets,
                                OnStartDragListener dragListener, OnWidgetsListChangedListener listener) {
        dragStartListener = dragListener;
        widgetsListener = listener;
        // The filter removes entries from the caller's own lists, so the caller sees the removals
        // too.
        this.activeWidgets = removeUnpackagedApps(activeWidgets);
        this.deactivatedWidgets = removeUnpackagedApps(deactivatedWidgets);
    }

    @Override
    public ActiveWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWidgetSortableBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_widget_sortable,
            parent,
            false);
        return new ActiveWidgetHolder(binding);
    }

    @Override
    public void onBindViewHolder(ActiveWidgetHolder holder, int position) {
        holder.getBinding().llSortableItem.setVisibility(View.VISIBLE);
        holder.getBinding().txtWidgetName.setText(activeWidgets.get(position).getName());

        // Every row gets the same rest icon; only its alpha and enabled state tell hideable items
        // from fixed ones.
        holder.getBinding().icWidgetState.setBackgroundResource(R.drawable.ic_rest);
        if (activeWidgets.get(position).isHideable()) {
            holder.getBinding().icWidgetState.setAlpha(1f);
            holder.getBinding().icWidgetState.setEnabled(true);
            // The position is read from the holder at click time, not taken from the bind
            // argument, because moves shift rows without rebinding them.
            holder.getBinding().icWidgetState.setOnClickListener(view -> onStateClick(holder, view));
        } else {
            // Non-hideable items get a half-transparent, disabled icon; a disabled view delivers
            // no clicks, so a listener left from an earlier bind of this holder has no effect.
            holder.getBinding().icWidgetState.setAlpha(.5f);
            holder.getBinding().icWidgetState.setEnabled(false);
            holder.getBinding().icWidgetState.setClickable(false);
        }

        holder.getBinding().icWidgetMove.setOnTouchListener((view, motionEvent) -> onMoveTouch(holder, view, motionEvent));
    }

    private void onStateClick(ActiveWidgetHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, for example while it is being
        // removed, so the click is dropped instead of indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) return;
        onItemDismiss(position);
    }

    private boolean onMoveTouch(final ActiveWidgetHolder holder, View view, MotionEvent event) {
        // Only the first press starts a drag; later move and up events pass through untouched.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            dragStartListener.onStartDragActive(holder);
        }
        // Returning false leaves the event unconsumed, so other touch handling on the handle still
        // runs.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is read before remove(position) shifts later entries down; e.g. with active [A,
        // B, C] and position 1, B is flagged, appended to the deactivated list, and active becomes
        // [A, C].
        activeWidgets.get(position).setDeactivated(true);
        deactivatedWidgets.add(activeWidgets.get(position));
        activeWidgets.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        // The listener receives the adapter's live lists after the change.
        widgetsListener.onDeactiveWidget(activeWidgets, deactivatedWidgets);
    }

    @Override
    public boolean onItemMove(int origin, int destination) {
        // Swaps rather than shifts; for neighbouring positions such as 2 and 3 both give the same
        // order, e.g. [A, B, C, D] becomes [A, B, D, C].
        Collections.swap(activeWidgets, origin, destination);
        widgetsListener.onActiveWidgetsListChanged(activeWidgets);
        notifyItemMoved(origin, destination);
        return true;
    }

    @Override
    public int getItemCount() {
        return activeWidgets.size();
    }

    /**
     * Removes the widgets of type "app" that have no package app.
     * @param widgetsList the widgetslist to check.
     * @return the same list without apps not packaged.
     */
    private List<Sortable> removeUnpackagedApps(List<Sortable> widgetsList){
        // After a removal x is stepped back so the item that slid into slot x is checked too; e.g.
        // [app with null package, app with a package]: x=0 removes the first, x drops to -1, the
        // loop raises it to 0 and the remaining item is kept. A null destiny type throws
        // NullPointerException.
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

    @Override
    public void onItemInserted(int position) {

    }

    class ActiveWidgetHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ItemWidgetSortableBinding binding;

        ActiveWidgetHolder(ItemWidgetSortableBinding widgetItemView) {
            super(widgetItemView.getRoot());
            this.binding = widgetItemView;
        }

        public ItemWidgetSortableBinding getBinding() {
            return binding;
        }

        /**
         * Shades the row gray while it is selected, and onItemClear sets it back to transparent.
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
