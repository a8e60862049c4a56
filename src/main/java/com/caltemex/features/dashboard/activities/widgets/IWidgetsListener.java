/*
 * Callback for a widget click, with a flag saying whether the clicked item is a widget.
 */
package com.caltemex.features.dashboard.activities.widgets;

import com.caltemex.network.responses.BaseItem;

public interface IWidgetsListener {

    void onClickWidget(BaseItem app, boolean isWidget);
}
