/*
 * Three widget sizes, plus a parser that maps a size string to one of them ignoring case and falls
 * back to SMALL.
 */
package com.caltemex.features.dashboard.activities.widgets;

import android.util.Log;

import net.cyritro.libuniversiacore.StringUtils;

public enum WidgetSize {
    SMALL,
    MEDIUM,
    BIG;

    /**
     * Null or empty input returns SMALL without logging, and any other unknown text, such as
     * "large", also yields SMALL.
     */
    public static WidgetSize getWitgetSize (String size) {
        WidgetSize widgetSize = WidgetSize.SMALL;

        if (!StringUtils.isEmptyOrNull(size)) {
            if (size.equalsIgnoreCase(WidgetSize.BIG.toString())) {
                widgetSize = WidgetSize.BIG;
            } else if (size.equalsIgnoreCase(WidgetSize.MEDIUM.toString())) {
                widgetSize = WidgetSize.MEDIUM;
            } else {
                widgetSize = WidgetSize.SMALL;
            }

            Log.i("WidgetSize", "getWitgetSize: " + widgetSize);
        }

        return widgetSize;
    }

}
