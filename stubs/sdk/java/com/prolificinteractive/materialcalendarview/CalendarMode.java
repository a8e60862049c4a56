// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview; only 1.4.x, with another API, is served).
package com.prolificinteractive.materialcalendarview;

/**
 * Whether the calendar shows a whole month or one week.
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
