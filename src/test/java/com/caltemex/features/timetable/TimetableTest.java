/*
 * Opens the timetable destiny for a signed-in user and checks the classes it loads, the calendar's
 * selected day, and switching to another day. The first test reads today's classes, clicks
 * tomorrow's cell and waits for tomorrow's class. The second stops the campus server and waits for
 * the no-connection view. It then restarts the server on the same port, taps retry and expects the
 * classes.
 */
package com.caltemex.features.timetable;

import static com.caltemex.features.AcademicTestSupport.tap;
import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.network.responses.BaseItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the timetable (destiny "timetable") shows the user's classes of the coming days from the
 * backend, today selected in its calendar; picking another day brings that day's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void timetableShowsTheComingClasses() {
        Activity timetable = app.openDestiny("timetable", new BaseItem("timetable", "Timetable", "timetable"));
        assertTrue(timetable instanceof TimetableActivity);
        View root = timetable.getWindow().getDecorView();
        // The classes load after the activity starts, so the first class name is awaited before
        // any text is checked.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Cálculo") != null);

        assertTrue(texts(root).containsAll(java.util.Arrays.asList(timetable.getString(R.string.MY_SUBJECTS_TIMETABLE),
                "Cálculo", "09:00", "11:00", "Aula 12")));
        // Only the start of the day header is matched: the localized current-day label, a comma,
        // the day of the month and a space; on the 7th, for example, it is the label followed by
        // ", 7 ".
        String todayTitle = timetable.getString(R.string.LABEL_CURRENT_TIMETABLE_DAY) + ", " + CalendarDay.today().getDay() + " ";
        assertTrue(texts(root).stream().anyMatch(text -> text.startsWith(todayTitle)));
        // The classes must have been fetched through a POST to the timetables endpoint, as
        // recorded in the campus log.
        assertTrue(app.campus.log().contains("POST /api/v7/timetables"));

        MaterialCalendarView calendar = timetable.findViewById(R.id.itemCalendar);
        CalendarDay today = CalendarDay.today();
        assertEquals(today, calendar.getSelectedDate());
        CalendarDay tomorrow = CalendarDay.from(today.getDate().plusDays(1));
        // Tomorrow's cell is found by its day-of-month text; on the 31st, for example, the text
        // searched for is 1.
        View tomorrowCell = viewWithText(calendar, String.valueOf(tomorrow.getDay()));
        tomorrowCell.performClick();
        assertEquals(tomorrow, calendar.getSelectedDate());
        // Selecting another day brings in that day's classes, so Física and its 12:00 start are
        // awaited after the click.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Física") != null);
        assertTrue(texts(root).contains("12:00"));
    }

    @Test
    public void retryAfterALoadErrorBringsTheClasses() throws Exception {
        // The port is kept so that the server can come back at the same address the app already
        // uses.
        int port = java.net.URI.create(app.campus.url()).getPort();
        app.campus.stop();
        Activity timetable = app.openDestiny("timetable", new BaseItem("timetable", "Timetable", "timetable"));
        View retry = timetable.findViewById(R.id.rlNoConnection);
        // The retry view shows only once the failed load has been handled, so it is awaited before
        // the server restarts.
        AcademicTestSupport.waitFor(retry::isShown);

        app.campus.start(port);
        tap(retry);
        AcademicTestSupport.waitFor(() -> viewWithText(timetable.getWindow().getDecorView(), "Cálculo") != null);
        // After the retry the not-found layout must be hidden, so the loaded classes replaced the
        // error state rather than an empty result.
        assertTrue(!timetable.findViewById(R.id.rlNotFoundLayout).isShown());
    }
}
