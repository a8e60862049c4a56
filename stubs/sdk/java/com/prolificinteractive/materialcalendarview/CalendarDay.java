// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview; only 1.4.x, with another API, is served).
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * One day of the calendar; months are 1-12.
 */
public final class CalendarDay {
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public static CalendarDay from(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    /**
     * Package-private here, so only the calendar's own package can call it, while the library's
     * isBefore and isAfter are public.
     */
    boolean isBefore(CalendarDay other) {
        return date.isBefore(other.date);
    }

    boolean isAfter(CalendarDay other) {
        return date.isAfter(other.date);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
