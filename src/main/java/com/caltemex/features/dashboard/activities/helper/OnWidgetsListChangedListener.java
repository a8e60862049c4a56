/*
 * CustomDashboardActivity implements all three by storing every list, and after a widget moves
 * between lists it also redraws the other list's adapter.
 */
package com.caltemex.features.dashboard.activities.helper;

import com.caltemex.network.responses.items.Sortable;

import java.util.List;

/**
 * Told when the dashboard's active and deactivated widget lists change.
 */
public interface OnWidgetsListChangedListener {

    void onActiveWidgetsListChanged(List<Sortable> activeWidgets);

    void onDeactiveWidget(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets);

    void onActiveWidget(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets);
}
