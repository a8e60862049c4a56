/*
 * Checks the contact feature from two entry points: a contact widget added to the home, and the
 * contact destiny opened directly. Both read entries served by the fake campus backend. The direct
 * page is also checked to request content_info and to turn a tapped phone number into a dial
 * intent.
 */
package com.caltemex.features.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.contact.activities.ContactActivity;
import com.caltemex.network.responses.BaseItem;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the contact page (destiny "contact") lists the university's contact entries from the
 * backend; tapping a phone opens the dialer with it. The home's contact widget shows the entries
 * and opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * A signed-in helper created per test and stopped after it.
     */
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
    public void homeWidgetShowsTheEntriesAndOpensThePage() {
        // Describes a partial, hideable contact widget. It is added to the backend's sortable
        // screens before openHome, so that the home builds it.
        Map<String, Object> widget = new LinkedHashMap<>();
        widget.put("id", 9);
        widget.put("keyName", "contact");
        widget.put("title", "Contact");
        widget.put("destinyType", "contact");
        widget.put("layoutType", "partial");
        widget.put("isHideable", true);
        app.campus.screens.sortables.add(widget);

        Activity home = app.openHome();
        View root = home.getWindow().getDecorView();
        // "Rectorado" only appears once the widget has loaded its entries.
        AcademicTestSupport.waitFor(() -> AcademicTestSupport.viewWithText(root, "Rectorado") != null);

        // Earlier starts are cleared, so the next started activity can only come from the tap on
        // "Contact".
        shadowOf(home).clearNextStartedActivities();
        AcademicTestSupport.tap(AcademicTestSupport.viewWithText(root, "Contact"));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(ContactActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void contactPageListsEntriesAndDialsAPhone() {
        Activity contact = app.openDestiny("contact", new BaseItem("contact", "Contact", "contact"));
        assertTrue(contact instanceof ContactActivity);
        View root = contact.getWindow().getDecorView();
        // The phone number appearing means that the entries have been rendered.
        AcademicTestSupport.waitFor(() -> AcademicTestSupport.viewWithText(root, "953000200") != null);

        assertTrue(AcademicTestSupport.texts(root).containsAll(java.util.Arrays.asList(
                "Rectorado", "Campus Las Lagunillas, Edificio B1", "info@campus-app.example", "Registro General")));
        // Confirms that the entries came from the content_info endpoint and are not cached or
        // built in.
        assertTrue(app.campus.log().contains("POST /api/v7_2/content_info"));

        AcademicTestSupport.tap(AcademicTestSupport.viewWithText(root, "953000200"));
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into a tel: Uri with ACTION_DIAL, which opens the dialer without placing
        // the call.
        assertEquals("tel:953000200", dial.getDataString());
    }
}
