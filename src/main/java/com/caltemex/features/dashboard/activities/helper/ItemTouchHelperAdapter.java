/*
 * The active widgets adapter implements it; the dashboard's drag callback forwards moves and
 * swipes here, and swipes are disabled there.
 */
package com.caltemex.features.dashboard.activities.helper;

/**
 * Adapter side of the dashboard's drag and drop: told when a row is moved, dismissed (deactivated) or inserted
 * (activated).
 */
public interface ItemTouchHelperAdapter {

    /**
     * Its result is what ItemTouchHelper.Callback.onMove returns, where true tells the helper that
     * the row moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemInserted(int position);
}
