/*
 * CustomDashboardActivity answers it by starting an ItemTouchHelper drag on that holder, since
 * long-press dragging is off.
 */
package com.caltemex.features.dashboard.activities.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called when the user presses a row's drag handle.
 */
public interface OnStartDragListener {

    void onStartDragActive(RecyclerView.ViewHolder viewHolder);
}
