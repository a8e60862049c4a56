/*
 * Checks that the calendar destiny lists this month's device-calendar events and the backend's
 * university events. Each setUp signs in through AcademicTestSupport, registers DeviceCalendar for
 * the calendar authority and grants READ_CALENDAR, so the app's queries on CalendarContract.Events
 * run as SQL against an in-memory table. The tests seed rows through deviceEvent or the campus
 * server's event list, open the destiny and run the main looper until a title is drawn. They then
 * assert on the decor view's texts or on the adapter, and tearDown stops the support.
 */
package com.caltemex.features.mycalendar;

import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.mycalendar.fragments.adapter.MyCalendarAdapter;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stubs.server.ContentRoutes;

/**
 * Job: "my calendar" (the home's calendar strip, destiny "calendar") shows this month's events of
 * the device calendar (with READ_CALENDAR) beside the university's calendar events.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCalendarTest {
    /**
     * Created anew by each setUp; the tests read and change its campus server's content and
     * request log.
     */
    private AcademicTestSupport app;

    /** The device calendar: events in a database, queried with the app's own selection. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static so the tests reach the table that the provider built; onCreate replaces it on
         * every registration, so each test starts with an empty table.
         */
        static SQLiteDatabase events;

        @Override
        public boolean onCreate() {
            events = SQLiteDatabase.create(null);
            // The columns carry CalendarContract.Events names, so the app's projection, selection
            // and order resolve against them; a column the app asks for that is missing here would
            // make SQLite throw on query.
            events.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " dtstart INTEGER, dtend INTEGER, allDay INTEGER, eventLocation TEXT, availability INTEGER,"
                    + " deleted INTEGER, eventStatus INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri is ignored: any query on this authority reads the events table, with
            // selection, args and order passed through and no grouping.
            return events.query("events", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned Uri ends in the new row id, e.g. the events Uri plus "/1" for the first
            // row; a failed insert yields -1 there.
            return Uri.withAppendedPath(uri, String.valueOf(events.insert("events", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates and deletes change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
        // Must run before the destiny opens, so the resolver routes CalendarContract.AUTHORITY to
        // DeviceCalendar; it also runs onCreate, which empties the table.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Inserts a one-hour, not-all-day event in calendar 1 through the content resolver, which
     * reaches DeviceCalendar.insert; deleted 1 marks a row that the screen must leave out.
     */
    private static void deviceEvent(String title, long start, int deleted) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        // 3,600,000 ms is one hour after the start.
        values.put(CalendarContract.Events.DTEND, start + 3600_000L);
        values.put(CalendarContract.Events.ALL_DAY, 0);
        values.put(CalendarContract.Events.DELETED, deleted);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    @Test
    public void monthShowsTheDeviceEvents() {
        Calendar soon = Calendar.getInstance();
        // The 1st of the month, or the 2nd when today is the 1st; e.g. on the 15th the event falls
        // on the 1st at 10:00, with seconds and milliseconds taken from now.
        soon.set(Calendar.DAY_OF_MONTH, soon.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        soon.set(Calendar.HOUR_OF_DAY, 10);
        soon.set(Calendar.MINUTE, 0);
        deviceEvent("Dentist", soon.getTimeInMillis(), 0);
        // Same start as the first event, but marked deleted.
        deviceEvent("Cancelled meeting", soon.getTimeInMillis(), 1);

        BaseItem item = new BaseItem();
        item.setDestinyType("calendar");
        Activity calendar = app.openDestiny("calendar", item);
        assertTrue(calendar instanceof CalendarActivity);
        View root = calendar.getWindow().getDecorView();
        // Fails with a timeout if the title is never drawn.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Dentist") != null);

        // 10:00 is the start set above; the deleted row must not be drawn, and the university
        // events must have been asked for with a POST.
        assertTrue(texts(root).contains("10:00"));
        assertFalse(texts(root).contains("Cancelled meeting"));
        assertTrue(app.campus.log().contains("POST /api/v7_3/events"));
    }

    @Test
    public void selectedDayFindsTheUniversityEventOfThatDay() {
        // the backend keeps its times in seconds
        Calendar day = Calendar.getInstance();
        // The 1st of this month at 10h; minutes and seconds come from now.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 10);
        // Drops the server's default events, so only the two added here exist.
        app.campus.content.events.clear();
        // The times are divided by 1000 for seconds, and the end is 3600 s (one hour) after the
        // start.
        app.campus.content.events.add(ContentRoutes.event(40, "Apertura", "Institucional", "#1E88E5", day.getTimeInMillis() / 1000, day.getTimeInMillis() / 1000 + 3600));
        day.set(Calendar.DAY_OF_MONTH, 2);
        app.campus.content.events.add(ContentRoutes.event(41, "Clausura", "Institucional", "#1E88E5", day.getTimeInMillis() / 1000, day.getTimeInMillis() / 1000 + 3600));

        BaseItem item = new BaseItem();
        item.setDestinyType("calendar");
        View root = app.openDestiny("calendar", item).getWindow().getDecorView();
        // Waits for the later of the two events, so both have arrived.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Clausura") != null);

        MyCalendarAdapter adapter = (MyCalendarAdapter) ((RecyclerView) root.findViewById(R.id.rvEvents)).getAdapter();
        // Apertura, on the 1st, takes position 0, so day 2 must scroll to Clausura at position 1.
        assertEquals(1, adapter.scrollToSelectedDay(2));
    }

    @Test
    public void allDayEventStaysOnItsDay() {
        TimeZone zone = TimeZone.getDefault();
        // At GMT+01:00 local midnight is 23:00 UTC of the day before; the default zone is restored
        // in finally so that other tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
        try {
            Calendar day = Calendar.getInstance();
            // At least the 2nd, so the event half an hour before midnight stays in this month; on
            // the 1st it would fall on the last day of the month before.
            day.set(Calendar.DAY_OF_MONTH, Math.max(2, day.get(Calendar.DAY_OF_MONTH)));
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // 23:30 local time on the day before.
            deviceEvent("Late train", day.getTimeInMillis() - 30 * 60_000L, 0);
            // the calendar keeps an all-day event at UTC midnight of its day
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, 1);
            values.put(CalendarContract.Events.TITLE, "Holiday");
            // Local midnight plus one hour is 00:00 UTC of the same date; the end, 25 h later, is
            // the next UTC midnight.
            values.put(CalendarContract.Events.DTSTART, day.getTimeInMillis() + 3600_000L);
            values.put(CalendarContract.Events.DTEND, day.getTimeInMillis() + 25 * 3600_000L);
            values.put(CalendarContract.Events.ALL_DAY, 1);
            values.put(CalendarContract.Events.DELETED, 0);
            RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);

            BaseItem item = new BaseItem();
            item.setDestinyType("calendar");
            View root = app.openDestiny("calendar", item).getWindow().getDecorView();
            // Both titles must be drawn before their order is read, so neither indexOf below
            // returns -1.
            AcademicTestSupport.waitFor(() -> viewWithText(root, "Holiday") != null && viewWithText(root, "Late train") != null);

            List<String> shown = texts(root);
            // The event of the day before must be drawn above the all-day event of this day.
            assertTrue(shown.indexOf("Late train") < shown.indexOf("Holiday"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
