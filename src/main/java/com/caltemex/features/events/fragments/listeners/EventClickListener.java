/*
 * Callback contract for taps on one event item or on the event widget.
 */
package com.caltemex.features.events.fragments.listeners;

import com.caltemex.global.models.CalendarEvent;

public interface EventClickListener {
    void onEventClick(CalendarEvent event);
    void onEventWidgetClick();
}
