/*
 * This class runs its own CampusServer and LoginServer for all its tests and passes their URLs
 * through system properties before any test starts the app. Each test builds the splash or start
 * activity through an ActivityController kept in a field, so tearDown can finish its lifecycle.
 * Tests then poll with waitFor until the app starts its next activity or shows a panel. Tests that
 * change the shared backend restore it in finally, so later tests see it unchanged.
 */
package com.caltemex.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.caltemex.R;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.start.StartActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.notifications.NotifPendingInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.CampusServer;
import stubs.server.LoginServer;

/**
 * The app's start: the launcher of the manifest runs the splash flow against the campus backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    // One backend for the class: the app's singletons keep the URLs of their first use, as in one process
    private static CampusServer campus;
    /**
     * Started after the campus server, because it is built on it.
     */
    private static LoginServer login;
    /**
     * Set by launch or by a test; it stays null when a test fails before building an activity.
     */
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        campus = new CampusServer();
        campus.start();
        login = new LoginServer(campus);
        login.start();
        // The URLs are set only after both servers have started, so they carry the ports actually
        // bound.
        System.setProperty("uja.campus.url", campus.url());
        System.setProperty("uja.login.url", login.url());
    }

    @AfterClass
    public static void stopServers() {
        // The login server is stopped first, the reverse of the start order.
        login.stop();
        campus.stop();
    }

    @After
    public void tearDown() {
        // Runs pause, stop and destroy so the activity does not outlive its test.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the activity that the manifest declares as launcher, with the launcher's Intent. */
    private Activity launch() {
        // Limiting the query to the app's own package keeps other launchers out of the count of
        // one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);
        // setup() runs create, start, resume and visible before returning.
        controller = Robolectric.buildActivity(SplashActivity.class, main).setup();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper's queued tasks and then sleeps 20 ms so background
        // threads can answer; 1500 rounds give about 30 seconds of sleep before giving up.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more so that a timeout fails with the message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void firstRunFetchesAppConfigAndOpensOnboarding() throws Exception {
        Activity splash = launch();

        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line still returns it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(campus.log().contains("GET /api/v7_3/app_info"));
        // The splash must have finished itself after starting onboarding.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void notificationTapHandsItsNotificationToTheSplashFlow() throws Exception {
        // as the push service builds the tap of a "general" notification
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("NOTIFICATION_GENERAL_KEY", new FirebaseNotification("41", "general", "41", "Exam dates", "Exams"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // StartActivity receives the notification extra as it would on a tap.
        controller = Robolectric.buildActivity(StartActivity.class, tap).setup();

        FirebaseNotification pending = NotifPendingInfo.getInstance().getFirebaseNotification();
        // The notification must be kept in the NotifPendingInfo singleton for the rest of the
        // flow.
        assertEquals("general", pending.getTargetType());
        assertEquals("41", pending.getMessageId());
        assertNotNull(controller.get().findViewById(R.id.startContainer));
        // the splash flow then goes on as from the launcher
        Activity start = controller.get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backendDownShowsNoConnectionPanel() throws Exception {
        // The regex keeps the digits between the last colon and the trailing slash, so a URL
        // ending in ":8080/" gives 8080; a URL without that ending is left unchanged and parseInt
        // throws.
        int port = Integer.parseInt(campus.url().replaceAll(".*:(\\d+)/$", "$1"));
        campus.stop();
        try {
            Activity splash = launch();

            View panel = splash.findViewById(R.id.llNoConnection);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);

            assertNotNull(splash.findViewById(R.id.btnSplashRetry));
            // No activity may be started while the backend is down.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Restarting on the same port keeps valid the URL already held in the system property
            // and in the app's singletons, for the tests that follow.
            campus.start(port);
        }
    }

    @Test
    public void alertOfAnUnknownTypeLetsTheStartGoOn() throws Exception {
        // Map.of is immutable, so its entries are copied into a HashMap; the test expects the
        // splash to pass over an alert of this type.
        campus.core.alert = new java.util.HashMap<>(java.util.Map.of("alertTypeDesc", "maintenance", "text", "Scheduled works"));
        try {
            Activity splash = launch();

            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(OnBoardingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The backend is shared by the whole class, so the alert is removed even when the test
            // fails.
            campus.core.alert = null;
        }
    }
}
