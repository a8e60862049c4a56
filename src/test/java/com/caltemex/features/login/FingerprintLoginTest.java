/*
 * Sets up Robolectric shadows so the device reports a secure keyguard, sensor hardware, one
 * enrolled fingerprint and the fingerprint permission, and pre-accepts the login disclaimers
 * before prepareApp runs. The first login types the credentials and presses the fingerprint
 * button; a successful reading in the validate dialog signs the user in and leaves the password
 * stored in a form that differs from the typed one. The second login, with the saved token
 * cleared, must show the login fingerprint dialog at once, and a finger there must send exactly
 * one more login request and open home.
 */
package com.caltemex.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Fingerprint login on a device with a sensor: the first time the credentials are checked and the validate dialog
 * enrols the finger (the password is kept encrypted with a key that the finger unlocks); the next time the login
 * dialog reads the finger, decrypts the password and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest extends ScreensTestBase {

    /**
     * Starts the login screen without calling prepareApp, so the caller must have prepared the app
     * first.
     */
    private LoginActivity openLogin() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Shadow.extract returns Robolectric's shadow of the system FingerprintManager, through which
     * the test sets the hardware state and fires authentication results.
     */
    private static ShadowFingerprintManager sensor(Context context) {
        return Shadow.extract(context.getSystemService(FingerprintManager.class));
    }

    private static void finger(Context context) {
        sensor(context).authenticationSucceeds();
        // After the success callback, five seconds on the main looper let the dialog's follow-up
        // work and the login request it makes run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void enrolThenLoginWithTheFinger() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        sensor(app).setIsHardwareDetected(true);
        // One enrolled fingerprint; with none, the device would report that no finger is enrolled.
        sensor(app).setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Map<String, Boolean> accepted = new HashMap<>();
        accepted.put("loginLegal", true);
        accepted.put("loginPrivacy", true);
        // Answers stored for the user beforehand keep the disclaimer dialog from appearing between
        // the fingerprint step and home.
        campus.screens.disclaimerAnswers.put("student", accepted);
        // Called only after the device and disclaimer setup, so the app is prepared with them
        // already in place.
        prepareApp();

        LoginActivity first = openLogin();
        // The fingerprint button is visible only because of the sensor and keyguard setup above.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnLoginFinger).getVisibility());
        ((TextView) first.findViewById(R.id.txtInputEdtUser)).setText("student");
        ((TextView) first.findViewById(R.id.txtInpuEdtPass)).setText("student-pass");
        first.findViewById(R.id.btnLoginFinger).performClick();
        waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("ValidateFingerprintAuthenticationFragment") != null);
        finger(app);

        assertEquals(HomeActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertTrue(AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled());
        String stored = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();
        // The stored password must not be the plain text that was typed.
        assertNotEquals("student-pass", stored);

        // Without a saved token the second launch has to sign in again, here through the finger.
        AppCrueCryptedPrefs.getInstance().clearSavedToken();
        LoginActivity second = openLogin();
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag("LoginFingerprintAuthenticationFragment"));
        // The count is taken before the finger, so the +1 below measures only this sign-in.
        int logins = countLogins();
        finger(app);
        assertEquals(HomeActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertEquals(logins + 1, countLogins());
    }

    /**
     * Counts only the log lines that equal the login request exactly; login is the login backend
     * inherited from ScreensTestBase.
     */
    private int countLogins() {
        int count = 0;
        for (String request : login.log()) {
            if (request.equals("POST /api/v7/login")) count++;
        }
        return count;
    }
}
