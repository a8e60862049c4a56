package com.caltemex.features.settings;

import static com.caltemex.features.AcademicTestSupport.tap;
import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.view.UserSubscriptionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the settings hub (the home's settings button) lists the user's settings; the subscriptions
 * screen shows the categories with the user's choices and sends a change to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn(campus -> campus.core.settings.put("hasTwinpush", true));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void hubOpensSubscriptionsAndAChoiceIsSent() {
        Activity hub = app.openFromHome(EditProfileActivity.class);
        View root = hub.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(java.util.Arrays.asList(hub.getString(R.string.SETTINGS_EDIT_LANGUAGE_TITLE),
                hub.getString(R.string.SETTINGS_PRIVACY_SETTINGS), hub.getString(R.string.LIST_SUBSCRIPTIONS_TITLE),
                hub.getString(R.string.SETTINGS_LOGOUT), "v7.10.1-(061020211730)")));

        tap(viewWithText(root, hub.getString(R.string.LIST_SUBSCRIPTIONS_TITLE)));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(UserSubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        Activity subscriptions = app.start(next);
        View list = subscriptions.findViewById(R.id.rvCategoriesItems);
        AcademicTestSupport.waitFor(() -> viewWithText(list, "Deportes") != null);
        assertTrue(texts(list).contains("Boletín semanal"));

        View row = (View) viewWithText(list, "Deportes").getParent();
        CompoundButton toggle = row.findViewById(R.id.switchCategorySubscribe);
        assertTrue(!toggle.isChecked());
        toggle.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        AcademicTestSupport.waitFor(toggle::isChecked);
        assertEquals(Boolean.TRUE, app.campus.academic.subscriptions.get("student").get("sports"));
    }
}
