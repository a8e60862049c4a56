/*
 * The drag callback calls onItemSelected when a drag starts and onItemClear once the helper has
 * reset the row's view.
 */
package com.caltemex.features.dashboard.activities.helper;

/**
 * View holder side of the dashboard's drag and drop: told when its row is picked up and released.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
