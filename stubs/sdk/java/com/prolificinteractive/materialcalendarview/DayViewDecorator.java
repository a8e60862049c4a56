// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview; only 1.4.x, with another API, is served).
package com.prolificinteractive.materialcalendarview;

/**
 * Decorates the days it chooses.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
