/*
 * Drives the settings screens of a signed-in user through the app's own views and checks what each
 * one stores or sends. setUp builds a session whose campus core settings have hasTwinpush and
 * darkMode set to true, and tearDown stops that session after every test. Each test opens the hub
 * from the home screen and taps one of its rows. It then starts the activity that the tap asked
 * for and asserts on the views, on the campus state the session records, or on the app's stored
 * preferences. The private helpers build touch gestures, prepare a fingerprint-capable device,
 * reach the messaging token store by reflection, and accept the restart alert that the dark mode
 * and language screens raise.
 */
package com.caltemex.features.settings;

import static com.caltemex.features.AcademicTestSupport.tap;
import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static com.caltemex.features.AcademicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.view.UserSubscriptionsActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.LocaleHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job: the settings hub (the home's settings button) lists the user's settings; the subscriptions
 * screen shows the categories with the user's choices and sends a change to the backend; the
 * fingerprint, privacy, dark mode and language screens store the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The signed-in session under test; it is built again before each test and stopped after it.
     */
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        // The lambda edits the campus core settings before the signed-in session is returned, so
        // both flags are in place before any screen opens.
        app = AcademicTestSupport.signedIn(campus -> {
            campus.core.settings.put("hasTwinpush", true);
            campus.core.settings.put("darkMode", true);
        });
    }

    @After
    public void tearDown() {
        // JUnit 4 runs @After even when a test's assertion fails, so the session is stopped either
        // way.
        app.stop();
    }

    @Test
    public void hubOpensSubscriptionsAndAChoiceIsSent() {
        // openFromHome returns the started EditProfileActivity, which serves as the settings hub;
        // its decor view is searched for the row labels.
        Activity hub = app.openFromHome(EditProfileActivity.class);
        View root = hub.getWindow().getDecorView();
        // containsAll ignores order and any extra texts, so the check is only that the language,
        // privacy, subscriptions and logout rows and the exact version label are on screen.
        assertTrue(texts(root).containsAll(java.util.Arrays.asList(hub.getString(R.string.SETTINGS_EDIT_LANGUAGE_TITLE),
                hub.getString(R.string.SETTINGS_PRIVACY_SETTINGS), hub.getString(R.string.LIST_SUBSCRIPTIONS_TITLE),
                hub.getString(R.string.SETTINGS_LOGOUT), "v7.10.1-(061020211730)")));

        tap(viewWithText(root, hub.getString(R.string.LIST_SUBSCRIPTIONS_TITLE)));
        // Robolectric records the intent a tap starts but does not launch it; the intent is read
        // here and started with app.start, which gives the test the new screen.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(UserSubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        Activity subscriptions = app.start(next);
        View list = subscriptions.findViewById(R.id.rvCategoriesItems);
        // The categories are filled in after the screen starts, so the list is read only once the
        // Deportes row exists.
        AcademicTestSupport.waitFor(() -> viewWithText(list, "Deportes") != null);
        assertTrue(texts(list).contains("Boletín semanal"));

        // The switch is looked up inside the label's parent row, so the toggle belongs to Deportes
        // and not to another category.
        View row = (View) viewWithText(list, "Deportes").getParent();
        CompoundButton toggle = row.findViewById(R.id.switchCategorySubscribe);
        // The switch starts off; a drag that begins on it must leave it off, even after the second
        // that scrollFrom waits.
        assertTrue(!toggle.isChecked());
        scrollFrom(toggle);
        assertFalse(toggle.isChecked());
        // A real down and up on the switch; the test then waits for the switch to show checked.
        press(toggle);
        AcademicTestSupport.waitFor(toggle::isChecked);
        // The choice must reach the campus, which keeps it per user and then per category key;
        // toggling Deportes must set sports to true for student.
        assertEquals(Boolean.TRUE, app.campus.academic.subscriptions.get("student").get("sports"));
    }

    @Test
    public void aChoiceStaysWithItsCategoryWhenTheListScrollsBeforeTheAnswer() {
        // Adds topic1 to topic100, labelled Tema 1 to Tema 100, so the list is long enough for its
        // row views to be recycled when scrolled.
        for (int i = 1; i <= 100; i++) {
            app.campus.academic.subscriptionCategories.put("topic" + i, "Tema " + i);
        }
        Activity hub = app.openFromHome(EditProfileActivity.class);
        tap(viewWithText(hub.getWindow().getDecorView(), hub.getString(R.string.LIST_SUBSCRIPTIONS_TITLE)));
        RecyclerView list = app.start(shadowOf(hub).getNextStartedActivity()).findViewById(R.id.rvCategoriesItems);
        // The row at position 1 is pressed before any answer arrives; the same view object is kept
        // so that it can be checked after recycling.
        View row = AcademicTestSupport.row(list, 1);
        CompoundButton toggle = row.findViewById(R.id.switchCategorySubscribe);
        press(toggle);
        // the user scrolls to the end before the answer comes: the row's view now shows another category
        while (list.canScrollVertically(1)) {
            // Scrolls 100 pixels at a time until the list cannot move further down, by which point
            // the pressed row's view shows a later category.
            list.scrollBy(0, 100);
        }
        long end = System.currentTimeMillis() + 1000;
        // The condition needs both a full second of wall-clock time and a recorded choice for
        // student, so the answer is handled only after the scroll has finished.
        waitFor(() -> System.currentTimeMillis() > end && app.campus.academic.subscriptions.containsKey("student"));
        // The recycled view must neither say Deportes nor show its switch on, so the answer was
        // not applied to whatever category the view now holds.
        assertNotEquals("Deportes", ((TextView) row.findViewById(R.id.txtSwitchCategorySubscribe)).getText().toString());
        assertFalse(toggle.isChecked());

        list.scrollToPosition(0);
        // Back at the top, position 1 is bound again and its switch must be checked, so the choice
        // was kept with its category and not with the view.
        assertTrue(((CompoundButton) AcademicTestSupport.row(list, 1).findViewById(R.id.switchCategorySubscribe)).isChecked());
    }

    @Test
    public void fingerprintPrivacyDarkModeAndLanguageAreStored() throws Exception {
        // a device with a secure lock screen and an enrolled finger; Play services gave the app its messaging
        // token before (instance-ID store); the login screen kept the user name
        ShadowFingerprintManager sensor = enrolledFingerprintDevice();
        // Writes one token entry, keyed with the Firebase app's GCM sender id and holding token,
        // appVersion and timestamp as JSON; commit writes synchronously, so the entry is there
        // before the hub opens.
        messagingTokenStore().edit().putString("|T|" + FirebaseApp.getInstance().getOptions().getGcmSenderId()
                + "|*", new JSONObject().put("token", "fcm").put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString()).commit();
        // Stores student as the last user name, the account whose password
        // acceptFingerprintPassword types in.
        AppCrueCryptedPrefs.getInstance().setLastUsername("student");
        Activity hub = app.openFromHome(EditProfileActivity.class);

        FragmentActivity fingerprint = acceptFingerprintPassword(hub);
        // The shadow reports a successful finger read to the pending authentication; idling the
        // main looper for five seconds lets its callbacks run before the enrolment flag is read.
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled());

        FragmentActivity privacy = open(hub, R.id.rlEditPerfilPrivacy);
        CompoundButton commercial = privacy.findViewById(R.id.switchCommercial);
        // As with subscriptions, a drag that starts on the commercial switch must not turn it on.
        scrollFrom(commercial);
        assertFalse(commercial.isChecked());
        press(commercial);
        waitFor(commercial::isChecked);
        // The press must reach the campus, where student's user record then holds
        // acceptCommercialMessage as true.
        assertEquals(Boolean.TRUE, app.campus.core.users.get("student").get("acceptCommercialMessage"));

        FragmentActivity darkMode = open(hub, R.id.rlEditPerfiLDarkMode);
        // Switching manual dark mode raises a restart alert; acceptRestart confirms it and checks
        // that the splash starts again before the stored flag is read.
        tap(darkMode.findViewById(R.id.switchManualDark));
        acceptRestart(darkMode);
        assertTrue(AppCrueCryptedPrefs.getInstance().getManualDarkMode());

        FragmentActivity languages = open(hub, R.id.rlEditPerfilLangs);
        // Picking Español also raises a restart; afterwards both the locale helper and the
        // resources' configuration must report es.
        tap(viewWithText(languages.findViewById(R.id.rvLanguages), "Español"));
        acceptRestart(languages);
        assertEquals("es", LocaleHelper.getInstance(languages).getLanguage());
        assertEquals("es", languages.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void fingerprintPasswordIsCheckedWithoutAMessagingToken() throws Exception {
        // as above, but Play services never gave the app a messaging token: the token request fails
        enrolledFingerprintDevice();
        // Empties the token store, so no entry from an earlier test in the same sandbox is left;
        // the password step must still lead to the finger prompt.
        messagingTokenStore().edit().clear().commit();
        AppCrueCryptedPrefs.getInstance().setLastUsername("student");
        Activity hub = app.openFromHome(EditProfileActivity.class);

        acceptFingerprintPassword(hub);
    }

    /** A scroll of the screen that starts with the finger on the switch; then the time a request would take. */
    private static void scrollFrom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The center of the view in window coordinates; for example, a view at (40, 300) that is
        // 100 by 60 pixels gives (90, 330).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, a move 200 pixels up, and up, all sent to the root view, so the parents see a
        // vertical drag that starts on the switch rather than a tap on it.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 200, 0));
        long end = System.currentTimeMillis() + 1000;
        // A second of wall-clock time passes, so that a toggle wrongly set off by the drag would
        // already have had its answer when the caller checks the switch.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A tap on the switch: the finger goes down and lifts. */
    private static void press(View view) {
        long t = SystemClock.uptimeMillis();
        // Sent to the view itself at (1, 1) in its own coordinates, so no scrolling parent can
        // intercept the touch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A device with a secure lock screen and an enrolled finger; returns its sensor. */
    private static ShadowFingerprintManager enrolledFingerprintDevice() {
        Context device = RuntimeEnvironment.getApplication();
        // A secure lock screen, detected hardware, one enrolled fingerprint and the
        // USE_FINGERPRINT grant are all set before any screen checks them.
        shadowOf(device.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(device.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        return sensor;
    }

    /** Firebase keeps its messaging token store in a static field, made with the context of the first test that used it. */
    private static SharedPreferences messagingTokenStore() throws Exception {
        // getInstance runs first so that the static store field is set before reflection reads it.
        FirebaseMessaging.getInstance();
        Field storeField = FirebaseMessaging.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object tokenStore = storeField.get(null);
        // The token store object has its own field, also named store, which holds the
        // SharedPreferences returned.
        Field prefsField = tokenStore.getClass().getDeclaredField("store");
        prefsField.setAccessible(true);
        return (SharedPreferences) prefsField.get(tokenStore);
    }

    /** Turns the fingerprint on and gives the account's password; the finger is asked for next. */
    private FragmentActivity acceptFingerprintPassword(Activity hub) {
        FragmentActivity fingerprint = open(hub, R.id.rlEditPerfilFingerprint);
        tap(fingerprint.findViewById(R.id.switchFingerprint));
        // The tap on the switch opens the password dialog, found by its tag; its decor view holds
        // the password field and the accept button.
        View password = ((DialogFragment) fingerprint.getSupportFragmentManager().findFragmentByTag("PwdFingerprintDialog")).getDialog().getWindow().getDecorView();
        ((TextView) password.findViewById(R.id.txtInpuEdtPass)).setText("student-pass");
        tap(password.findViewById(R.id.btnPasswordAccept));
        // Returns only once ValidateFingerprintAuthenticationFragment has been added, meaning the
        // password was accepted and the finger is being asked for.
        waitFor(() -> fingerprint.getSupportFragmentManager().findFragmentByTag("ValidateFingerprintAuthenticationFragment") != null);
        return fingerprint;
    }

    private FragmentActivity open(Activity hub, int row) {
        // A row that is not visible fails here with a clear cause instead of later, when no
        // activity would have been started.
        assertEquals(View.VISIBLE, hub.findViewById(row).getVisibility());
        tap(hub.findViewById(row));
        return (FragmentActivity) app.start(shadowOf(hub).getNextStartedActivity());
    }

    /** Accepts the screen's restart alert; the app starts again from its splash. */
    private static void acceptRestart(FragmentActivity screen) {
        // The alert appears asynchronously, so its tag is awaited before its OK button is clicked.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG) != null);
        ((AppCrueAlert) screen.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG)).getView().findViewById(R.id.btnOk).performClick();
        // Idling the main looper for a second lets the restart that follows the click be posted
        // and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The restart intent is read from the application's shadow and must target SplashActivity.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
