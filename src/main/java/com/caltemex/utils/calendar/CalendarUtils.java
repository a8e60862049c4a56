/*
 * Reads events from the device calendar provider on a background AsyncTask and hands them to a
 * callback, and also offers static helpers for calendar days, readable date strings, event
 * de-duplication and MaterialCalendarView decorators. getDeviceCalEvents builds an EventsLoadTask
 * that queries CalendarContract.Events off the main thread into its own list. onPostExecute then
 * passes that list to the EventsReadCallback on the main thread. An instance holds only the
 * Context used for that query, and every other helper is static and keeps no state. Each decorator
 * pairs a shouldDecorate test on a day with the spans its decorate method adds.
 */
package com.caltemex.utils.calendar;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.global.models.CalendarEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import net.cyritro.libuniversiacore.DateUtils;

import org.threeten.bp.LocalDate;

/**
 * Utils for Calendar and events
 */
public class CalendarUtils {
    public static final String TAG = "CalendarUtils";
    /**
     * Held so the nested task can reach the content resolver; the task reads it when its
     * background work runs, not when the task is created.
     */
    private Context context;

    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000, computed as an int well below
     * Integer.MAX_VALUE and then widened to long.
     */
    public static final long HOUR_IN_MILLIS = 1000 * 60 * 60;

    public CalendarUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns at once, and results arrive later through callback on the main thread. Each call
     * starts a new task, so overlapping calls deliver separate lists in whatever order they
     * finish.
     */
    public void getDeviceCalEvents(Calendar _start, Calendar _end, EventsReadCallback callback) {

        EventsLoadTask events = new EventsLoadTask(_start, _end, callback);
        events.execute();
    }


    /*
     | Events Loading
     */

    class EventsLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled on the worker thread by loadEvents and read on the main thread by deliverEvents;
         * AsyncTask runs doInBackground before onPostExecute, so the list is complete before
         * delivery.
         */
        private List<CalendarEvent> events;
        private Calendar startCalendar;
        private Calendar endCalendar;
        private EventsReadCallback callback;

        public EventsLoadTask(Calendar startCalendar, Calendar endCalendar, EventsReadCallback callback) {
            this.events = new ArrayList<CalendarEvent>();
            this.startCalendar = startCalendar;
            this.endCalendar = endCalendar;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadEvents();
            return null;
        }

        @Override
        protected void onPostExecute(Void indexDate) {
            deliverEvents();
        }

        /*
         | Loads the events of the requested period from the device Android Calendar
         */

        protected void loadEvents(Void... args) {
            // Column indexes read below follow this array's order: 1 title, 2 description, 3
            // start, 4 end and 10 the all-day flag; the other columns are fetched but not read.
            String[] eventProjection = new String[]{
                    CalendarContract.Events.CALENDAR_ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.ALL_DAY,
                    CalendarContract.Events.EVENT_LOCATION,
                    CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.DELETED,
                    CalendarContract.Events.STATUS,
                    CalendarContract.Events.ALL_DAY
            };


            // Keeps rows whose DTSTART lies in the inclusive range from start to end and that are
            // not marked deleted, so an event that began before the start but runs into the range
            // is left out. Example: a range of 1,000 to 2,000 keeps starts at 1,000 and 2,000 but
            // not one at 999.
            String selectionQuery = "(( " + CalendarContract.Events.DTSTART + " >= " + startCalendar.getTimeInMillis() + " ) AND ( " + CalendarContract.Events.DTSTART + " <= " +
                    endCalendar.getTimeInMillis() + " ) AND (" + CalendarContract.Events.DELETED + " != 1))";

            // No selection arguments or sort order are given, so rows come back in provider order.
            // A null cursor leaves events empty, and the callback still receives that empty list.
            Cursor cal = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, eventProjection, selectionQuery, null, null);

            if (cal != null) {

                // moveToFirst is false on an empty result, so the do/while body runs only when at
                // least one row exists.
                if (cal.moveToFirst()) {

                    do {

                        CalendarEvent event = new CalendarEvent();

                        // The flag is compared with the string "1", so any other value, including
                        // null, counts as not all-day.
                        boolean isAllDay = "1".equals(cal.getString(10));
                        event.setTitle(cal.getString(1));
                        event.setDescription(cal.getString(2));
                        // For all-day events, a default raw offset of +1h removes 3,600,000 ms
                        // from both start and end. Daylight saving is not included
                        // because getRawOffset is used.
                        if (isAllDay) {
                            // All day event: shift start and end by the raw timezone offset
                            event.setStartsAt(cal.getLong(3) - TimeZone.getDefault().getRawOffset());
                            // the end is moved back by one millisecond
                            event.setEndsAt(cal.getLong(4) - 1 - TimeZone.getDefault().getRawOffset());
                        } else {
                            // Timed events keep the provider's epoch milliseconds unchanged.
                            event.setStartsAt(cal.getLong(3));
                            event.setEndsAt(cal.getLong(4));
                        }
                        event.setIsAllDay(isAllDay);
                        event.setEventType(CalendarEvent.EVENT_TYPE.GOOGLECAL_EVENT);
                        events.add(event);
                    } while (cal.moveToNext());
                }
                // Closed only after every row has been copied, because a closed cursor can no
                // longer be read.
                cal.close();
            }

        }


        /*
        | Passes the events loaded to the fragment using the callback
        */
        protected void deliverEvents(Void... params) {
            // A null callback drops the result silently.
            if (callback != null) {
                callback.onEventsReceived(events);
            }
        }

    }

    /**
     * Used as callback for the Calendar Events coming from the Android Device Calendar
     */
    public interface EventsReadCallback {
        void onEventsReceived(List<CalendarEvent> list);
    }


    /**
     * Builds a new list of new CalendarDay objects with the same year, month and day, so changes
     * to the returned list leave the input untouched; a null input throws NullPointerException at
     * clone.size().
     */
    public static List<CalendarDay> cloneCalendarList(List<CalendarDay> clone) {
        List<CalendarDay> newList = new ArrayList<CalendarDay>();
        for (int i=0; i<clone.size(); i++) {
            CalendarDay item = clone.get(i);
            newList.add(CalendarDay.from(item.getYear(), item.getMonth(), item.getDay()));
        }
        return newList;
    }

    /**
     * Matches by the date's string form, compared ignoring case, so two CalendarDay objects for
     * the same date match whatever their identity. A null list or date gives false, and the scan
     * stops at the first match.
     */
    public static boolean dayHasEvent(List<CalendarDay> listDays, CalendarDay dateToCheck) {
        if (listDays != null && dateToCheck != null) {
            for (CalendarDay cluster : listDays) {
                if (cluster.getDate().toString().equalsIgnoreCase(dateToCheck.getDate().toString())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Formats today's date with a humanized format
     * @param context of activity
     * @return today's date in human readable format
     */
    public static String getCalendarItemsReadableFullDate(Context context) {
        // Calendar.MONTH is zero-based, so one is added before the month name lookup: March gives
        // 2 + 1 = 3.
        String month = DateUtils.getMonthForInt(Calendar.getInstance().get(Calendar.MONTH) + 1, context);
        // Each Calendar.getInstance() call reads the clock again, so day, month and year come from
        // separate reads.
        return context.getResources().getString(R.string.TAB_BAR_CALENDAR) + "  " + context.getResources().getString(R.string.DASHBOARD_TODAY) + " " + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + month + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Applies the given day to the current year and month. The weekday name comes from
     * SimpleDateFormat "EEEE" in the default locale, and the month label is always the current
     * month's.
     */
    public static String getCalendarReadableDateForDay(int day, Context context) {
        String month = DateUtils.getMonthForInt(Calendar.getInstance().get(Calendar.MONTH) + 1, context);
        Calendar dateSelected = Calendar.getInstance();
        dateSelected.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), day);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(dateSelected.getTime()) + " " + day + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + month + " " + context.getResources().getString(R.string.LABEL_OF_TIME) + " " + Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Keeps the events of all whose title matches no title in week, and also removes each matching
     * event from all itself, so the caller's list is changed. When week is empty, the same all
     * list is returned unchanged. Example: all [A, B, C] and week [B]. A matches nothing and is
     * added; B matches and is removed, so all becomes [A, C]; C is then checked at index 1 and
     * added, giving [A, C]. A null title never matches.
     */
    public static List<CalendarEvent> excludeDuplicated(List<CalendarEvent> week, List<CalendarEvent> all) {
        List<CalendarEvent> unique = new ArrayList<>();

        if (week.isEmpty()) {
            unique.addAll(all);
            return all;
        }

        for (int i = 0 ; i < all.size() ; i++) {
            for (int j = 0 ; j < week.size() ; j++) {
                String allTitle = all.get(i).getTitle();
                String weekTitle = week.get(j).getTitle();

                if (allTitle != null && allTitle.equals(weekTitle)) {
                    Log.d(TAG, "excludeDuplicated: Event removed cause is duplicated -> " + all.remove(i).getTitle());
                    // the next event has moved to index i
                    i--;
                    break;
                }
                // An event is added only once the inner loop reaches the last week entry without a
                // match, so each kept event is added exactly once.
                if (j == week.size()-1) {
                    unique.add(all.get(i));
                }
            }
        }

        return unique;
    }

    /**
     * Decorates a single day, today by default or the date given to setDate. It adds an optional
     * background, text color and event dot, and bold 16 dp text in every case.
     */
    public static class CustomDayDecorator implements DayViewDecorator {

        private CalendarDay today;

        private boolean hasEvent;
        private Integer colorText;
        private Drawable background;

        /**
         * With no colors, background or event flag set, decorate applies only the bold and size
         * spans.
         */
        public CustomDayDecorator() {
            this.hasEvent = false;
            this.colorText = null;
            this.background = null;
            this.today = CalendarDay.today();
        }

        public CustomDayDecorator(Integer colorText, Drawable background) {
            this();
            this.colorText = colorText;
            this.background = background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public void setEvent(Boolean hasEvent) {
            this.hasEvent = hasEvent;
        }

        public void setColorText(Integer colorText) {
            this.colorText = colorText;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (today != null) {
                // Only the single stored day is decorated, and every other day is left as it is.
                return day.equals(today);
            }
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            if (background != null) {
                view.setBackgroundDrawable(background);
            }
            if (colorText != null) {
                view.addSpan(new ForegroundColorSpan(colorText));
            }
            if (hasEvent) {
                // A white dot with radius 7 is drawn under the day number only after
                // setEvent(true) has been called.
                final int radius = 7;
                final int color = Color.WHITE;

                view.addSpan(new DotSpan(radius, color));
            }

            view.addSpan(new StyleSpan(Typeface.BOLD));
            // The value 16 with dip true sets the size in density-independent pixels rather than
            // raw pixels.
            view.addSpan(new AbsoluteSizeSpan(16, true));

        }

        /**
         * Replaces the decorated day, so one decorator can follow a chosen date instead of today.
         */
        public void setDate(LocalDate date) {
            this.today = CalendarDay.from(date);
        }
    }

    /**
     * Applies one text color to every day the view shows, because shouldDecorate accepts all days.
     */
    public static class CalendarDayDecorator implements DayViewDecorator {

        private int color;

        public CalendarDayDecorator(int color) {
            this.color = color;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(color));
        }
    }

    public static class EventDecorator implements DayViewDecorator {

        private final int color;
        private final HashSet<CalendarDay> dates;
        private final int dotSize = 7;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            // Copied into a HashSet, so shouldDecorate is a hash lookup per day and duplicate days
            // collapse. Later changes to the passed collection do not change which days get dots.
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(dotSize, color));
            // Passing false keeps the days that have events enabled for selection.
            view.setDaysDisabled(false);
        }
    }
}
