/*
 * Exercises the events list and detail against the fake backend. The list test filters by a
 * category chip and opens the remaining event's detail, checking its title and category. The push
 * test starts the detail with only an id and an origin, so the detail has to load that event by
 * itself.
 */
package com.caltemex.features.events;

import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events: the list opened from the home widget's "see all", its category chips and the detail; the detail
 * opened from a push, which carries only the event's id.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private ContentSession session;

    @Before
    public void setUp() throws Exception {
        session = new ContentSession().signIn();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void listFiltersByCategoryAndOpensDetail() throws Exception {
        Bundle seeAll = new Bundle();
        // The "events" BaseItem in "mBaseInfoItem" is what the home's "see all" sends.
        seeAll.putParcelable("mBaseInfoItem", new BaseItem(null, null, "events"));
        EventsActivity list = session.start(EventsActivity.class, seeAll);

        waitFor(() -> findText(list, "Jornada de puertas abiertas") != null);

        // Tapping the "Cultura" chip applies the category filter.
        findText(list, "Cultura").performClick();
        // Both conditions are needed. An event of another category must be gone, and the "Cultura"
        // event must be present, which shows that the list was filtered rather than emptied.
        waitFor(() -> findText(list, "Jornada de puertas abiertas") == null && findText(list, "Concierto de primavera") != null);

        tap(findText(list, "Concierto de primavera"));
        // Follows the activity started by the tap, so the detail receives the list's intent.
        EventsDetailActivity detail = session.next(list, EventsDetailActivity.class);
        assertEquals("Concierto de primavera", ((android.widget.TextView) detail.findViewById(R.id.tvEventTitle)).getText().toString());
        assertEquals("Cultura", ((android.widget.TextView) detail.findViewById(R.id.tvEventCategory)).getText().toString());
    }

    @Test
    public void pushOpensDetailById() throws Exception {
        Bundle push = new Bundle();
        // A push carries only the id as a string, plus the origin that marks it as coming from a
        // notification.
        push.putString("EVENT_ID_KEY", "3");
        push.putString("EVENT_ORIGIN", "pushNotification");
        EventsDetailActivity detail = session.start(EventsDetailActivity.class, push);

        waitFor(() -> findText(detail, "Torneo de ajedrez") != null);
        // The detail must show event 3 and no other event's data.
        assertNull(findText(detail, "Concierto de primavera"));
    }
}
