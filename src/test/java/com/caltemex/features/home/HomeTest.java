/*
 * Drives the home screen under Robolectric after signedInHome signs a campus user in, and checks
 * what the home asks the campus backend for and what it draws: the bottom tab count, the side
 * drawer and its options, a token refresh after the app comes back, the notification badges, the
 * classes tab and the logout. Each test changes the campus users or screens data before signing
 * in, because the home reads that data while it loads. idle, waitFor, leaveAndReturn and
 * nextStarted are inherited from ScreensTestBase. waitFor takes a condition and waits until it
 * holds, so asynchronous answers can land before the assertions run.
 */
package com.caltemex.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.global.datamodels.UserInfoDataModel;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;

import net.cyritro.libuniversiacore.AppCrueAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.ScreensRoutes;

/**
 * The home screen after the login: the home info of the backend, the bottom tabs, the side menu, an expired
 * session token refreshed on return, and the logout from the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreensTestBase {

    @Test
    public void homeInfoTabsAndSideMenu() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");
        // home_info must already have been requested during sign-in, because its answer decides
        // the tabs that are counted next.
        assertTrue(campus.log().contains("POST /api/v7_1/home_info"));
        // home, news, actions (the backend has action buttons), classes, profile
        assertEquals(5, home.getBottomNavView().getMenu().size());

        // Clicking the toolbar's first child opens the drawer, as the next assertion checks, so
        // this relies on the order of the toolbar's children.
        home.getBinding().toolbar.getChildAt(0).performClick();
        assertTrue(home.getBinding().mDuoDrawerLayout.isDrawerOpen());
        ViewGroup options = home.findViewById(R.id.duo_view_menu_options_layout);
        // The drawer draws one row per secondary option configured on the campus screens, so
        // adding an option there changes this count.
        assertEquals(campus.screens.secondaryOptions.size(), options.getChildCount());

        // the second option opens the university's website outside the app
        options.getChildAt(1).performClick();
        // Robolectric records each started intent, and getNextStartedActivity returns and consumes
        // the oldest one. It returns null if nothing was started, so the next line would then fail
        // with a NullPointerException.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://campus-app.example"), web.getData());
        // Choosing an option also closes the drawer.
        assertFalse(home.getBinding().mDuoDrawerLayout.isDrawerOpen());
    }

    @Test
    public void expiredTokenIsRefreshedOnReturn() throws Exception {
        // a session that lives a minute; the app was away longer (the flag its lifecycle sets then)
        campus.core.users.get("student").put("expirationTokenTime", 60);
        HomeActivity home = signedInHome("student", "student-pass");
        // The test sets the expiration flag directly instead of waiting a real minute;
        // leaveAndReturn then takes the activity through its background and foreground steps,
        // where the refresh is triggered.
        AppcrueApplication.getAppInstance().tokenExpiration = true;

        leaveAndReturn(home);
        waitFor(() -> campus.log().contains("POST /api/v7_1/user_info/refresh_token"));
        // The user info loaded at sign-in carries the 60 seconds put on the user above; after the
        // refresh it carries the route's full lifetime, so this condition only holds once the
        // refreshed answer has been stored.
        waitFor(() -> UserInfoDataModel.getInstance().getUserInfo().expirationTokenTime == ScreensRoutes.TOKEN_LIFETIME_SECONDS);
        // expirations holds seconds, hence the factor of 1000 before comparing with the clock in
        // milliseconds; the token the app now holds must expire in the future.
        assertTrue(campus.screens.expirations.get(AppCrueCryptedPrefs.getInstance().getLastStoredToken()) * 1000 > System.currentTimeMillis());
        assertFalse(AppcrueApplication.getAppInstance().tokenExpiration);
    }

    @Test
    public void badgesFollowPendingNotifications() throws Exception {
        // no action buttons: the actions tab goes, and the profile tab is the fourth
        campus.screens.actionButtons.clear();
        // a promotion newer than the last one the app saw
        campus.core.users.get("student").put("lastPromotionTime", System.currentTimeMillis() / 1000);
        // The pending-notifications flag goes into the encrypted prefs before the home is built,
        // so the badge is there from the first draw.
        AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
        HomeActivity home = signedInHome("student", "student-pass");

        // With the action buttons cleared, only four tabs remain: home, news, classes and profile.
        assertEquals(4, home.getBottomNavView().getMenu().size());
        // The navigation view's first child holds one view per menu item, so child 3 is the
        // profile tab.
        ViewGroup tabs = (ViewGroup) home.getBottomNavView().getChildAt(0);
        assertNotNull(tabs.getChildAt(3).findViewById(R.id.tvBadgeNumber));
        // the new promotion badges the promotions button of the toolbar
        assertNotNull(home.getBinding().toolbar.getMenu().findItem(R.id.menu_promos).getActionView());
    }

    @Test
    public void classesTabForAUserWithoutRole() throws Exception {
        // Without a role the user still gets a classes tab that works.
        campus.core.users.get("student").remove("role");
        HomeActivity home = signedInHome("student", "student-pass");
        home.getBottomNavView().setSelectedItemId(R.id.menu_clases);
        idle();
        // If no fragment had this tag, findFragmentByTag would return null and the test would fail
        // with a NullPointerException instead of this assertion.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("LessonsFragment").isVisible());
    }

    @Test
    public void logoutFromTheSideMenu() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");
        // the user signs out once the home has loaded: the classes' answer, still on its way, stores its token again
        waitFor(() -> campus.log().contains("POST /api/v7_2/classes_info"));
        // The real second gives the answer, which arrives off the main thread, time to come back;
        // idle then runs its main-thread callbacks, so the token read next is the one stored last
        // and not one that a late answer replaces.
        Thread.sleep(1000);
        idle();
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        home.getBinding().toolbar.getChildAt(0).performClick();

        home.findViewById(R.id.imgDrawerLogout).performClick();
        // Advances the main looper's clock by 700 ms so that work posted up to then runs before
        // the confirmation alert is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AppCrueAlert alert = (AppCrueAlert) home.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG);
        alert.getView().findViewById(R.id.btnOk).performClick();
        // Another 1100 ms lets the confirmed logout run through to the start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(PublicInfoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The backend must have forgotten the session token, and the next line checks that the app
        // no longer keeps it either.
        waitFor(() -> !campus.tokens.containsKey(token));
        assertNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken());
    }
}
