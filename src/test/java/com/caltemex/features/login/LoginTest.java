/*
 * Follows the login screen from typed credentials to the next screen, using the campus backend,
 * sign-in service and helpers such as start, waitFor, idle and nextStarted from ScreensTestBase.
 * openLogin prepares the app before starting the login with a given intent, and type fills user
 * and password and taps the login button. Tests check the disclaimer fragment shown to a user who
 * has not accepted it and the answers the backend records, a session that ends before the answer,
 * the credentials-error alert, how the typed password is kept in preferences, and a token redirect
 * that logs in directly.
 */
package com.caltemex.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caltemex.R;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptAsimHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import net.cyritro.libuniversiacore.AppCrueAlert;

/**
 * The login: user and password through the connection library and the sign-in stand-in, the login disclaimers
 * of a user who has not accepted them yet, then home; a wrong password; the external login's token= redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreensTestBase {

    /**
     * prepareApp must run before the activity starts; the intent decides whether the login is
     * typed or comes from a redirect.
     */
    private LoginActivity openLogin(Intent intent) throws Exception {
        prepareApp();
        return start(LoginActivity.class, intent);
    }

    /**
     * Fills both fields and clicks the login button, which starts the sign-in at once.
     */
    private static void type(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.txtInputEdtUser)).setText(user);
        ((TextView) login.findViewById(R.id.txtInpuEdtPass)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void credentialsThenDisclaimersThenHome() throws Exception {
        LoginActivity login = openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "student", "student-pass");

        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(AlertDisclaimerFragment.TAG) != null);
        // The disclaimers the user still has to accept are fetched from the backend.
        assertTrue(campus.log().contains("POST /api/v7_1/disclaimers"));
        AlertDisclaimerFragment disclaimer = (AlertDisclaimerFragment) login.getSupportFragmentManager()
                .findFragmentByTag(AlertDisclaimerFragment.TAG);
        // Lets pending work finish so the fragment's view is bound before its title is read.
        idle();
        assertEquals(login.getString(R.string.DISCLAIMER_LOGIN_AND_PRIVACY_TITLE),
                ((TextView) disclaimer.getView().findViewById(R.id.disclaimerTitle)).getText().toString());
        // The test enables the accept button directly before clicking it.
        disclaimer.getView().findViewById(R.id.btnDiscAccept).setEnabled(true);
        disclaimer.getView().findViewById(R.id.btnDiscAccept).performClick();

        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The backend recorded both login disclaimers as accepted, and the user name is saved for
        // the next login.
        Map<String, Boolean> answers = campus.screens.disclaimerAnswers.get("student");
        assertEquals(Boolean.TRUE, answers.get("loginLegal"));
        assertEquals(Boolean.TRUE, answers.get("loginPrivacy"));
        assertEquals("student", AppCrueCryptedPrefs.getInstance().getLastUsername());
    }

    @Test
    public void sessionEndedBeforeTheDisclaimerAnswerSignsOut() throws Exception {
        LoginActivity login = openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "student", "student-pass");
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(AlertDisclaimerFragment.TAG) != null);
        AlertDisclaimerFragment disclaimer = (AlertDisclaimerFragment) login.getSupportFragmentManager()
                .findFragmentByTag(AlertDisclaimerFragment.TAG);
        idle();
        // the session ends while the user reads the disclaimers, so the backend refuses the answer
        campus.tokens.keySet().forEach(token -> campus.screens.expirations.put(token, 0L));
        // Every token the backend issued now has expiry 0, so the accept that follows is refused.
        disclaimer.getView().findViewById(R.id.btnDiscAccept).setEnabled(true);
        disclaimer.getView().findViewById(R.id.btnDiscAccept).performClick();

        Intent next = nextStarted(login);
        // A refused answer leads to the public-info screen instead of home.
        assertEquals(PublicInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheCredentialsError() throws Exception {
        LoginActivity login = openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "student", "wrong");

        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG) != null);
        AppCrueAlert alert = (AppCrueAlert) login.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG);
        idle();
        // texts gathers every text in the alert, so the credentials error can be found wherever it
        // sits.
        assertTrue(texts(alert.getView()).contains(login.getString(R.string.LOGIN_CREDENTIALS_ERROR)));
        // No activity starts, and the disclaimers are never requested after a failed login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(campus.log().contains("POST /api/v7_1/disclaimers"));
    }

    @Test
    public void typedPasswordIsStoredCiphered() throws Exception {
        LoginActivity login = openLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // a password kept in plain by an older version still reads back
        SharedPreferences user = login.getSharedPreferences(CryptAsimHelper.PREFERENCES_USER, 0);
        user.edit().putString("pass", "older-pass").commit();
        assertEquals("older-pass", AppCrueCryptedPrefs.getInstance().getLastStoredPassword());

        type(login, "student", "student-pass");
        // After logging in the stored value differs from the typed password, yet reads back as it.
        assertNotEquals("student-pass", user.getString("pass", null));
        assertEquals("student-pass", AppCrueCryptedPrefs.getInstance().getLastStoredPassword());
    }

    @Test
    public void externalLoginTokenRedirectLogsIn() throws Exception {
        // with TwinPush the device id goes to the login instead of an FCM token
        campus.core.settings.put("hasTwinpush", true);
        // The backend exchanges this ticket for a session of user "teacher".
        login.externalTokens.put("university-ticket", "teacher");
        // The teacher has already accepted both disclaimers, so the login goes straight to home;
        // the map is copied into a HashMap because Map.of is immutable.
        campus.screens.disclaimerAnswers.put("teacher", new java.util.HashMap<>(Map.of("loginLegal", true, "loginPrivacy", true)));
        // The redirect arrives as an ACTION_VIEW intent whose token query parameter is the ticket.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("net.cyritro.uja://login?token=university-ticket"));
        LoginActivity activity = openLogin(redirect);

        Intent home = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The ticket is consumed, and the session token stored on the device belongs to the
        // teacher.
        assertFalse(login.externalTokens.containsKey("university-ticket"));
        assertEquals("teacher", campus.tokens.get(AppCrueCryptedPrefs.getInstance().getLastStoredToken()));
    }

    /**
     * Depth-first, each TextView's text followed by a newline, then each child of a ViewGroup in
     * order; other views add nothing.
     */
    private static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
