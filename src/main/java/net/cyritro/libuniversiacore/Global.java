/*
 * Gathers app-wide static helpers and constants: switching and reading the AppCompat night mode,
 * an MD5 hex digest of a string, a list of filesystem paths, and HTTP status codes grouped by
 * class.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Global {

    //COMMON
    public static final String USF = "https://certs-host.example/uploads/certs/huellas_sha_certs.txt";

    /**
     * Hands the night-mode choice back to the system setting; like changeDarkMode, it changes
     * AppCompat's process-wide default mode.
     */
    public static void applySystemNightMode() { // FOLLOW SYSTEM
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void changeDarkMode(boolean dark) {
        if(dark){
            // DARK MODE
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            // LIGHT MODE
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Masks uiMode down to its night bits before comparing, because the same int also carries the
     * UI mode type; it reads the Context's current resources configuration.
     */
    public static boolean isDarkModeEnabled(Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Hashes the UTF-8 bytes of the input and returns 32 lowercase hex characters.
     */
    public static String getMD5SumFromString(String stringToSum) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(StandardCharsets.UTF_8.encode(stringToSum));

        // BigInteger(1, ...) treats the digest as positive, and %032x restores the leading zeros
        // the number drops. So a digest whose first byte is 0x0a still yields 32 characters,
        // starting with "0a".
        return String.format("%032x", new BigInteger(1, md.digest()));
    }


    public static class Secure {
        public static final String SU_PATHS[] = {
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        };
    }

    public static class HttpCode {

        public static class Success {
            public static final int NETWORK_SUCCESS = 200;
        }

        public static class ClientError{
            public static final int NETWORK_UNAUTHORIZED = 401;
            public static final int NOT_FOUND = 404;
            public static final int FORBIDDEN = 403;
            public static final int AUTHENTICATION_REQUIRED = 407;
            public static final int REQUEST_CONFLICT = 409;
            public static final int BAD_REQUEST = 422;
            public static final int TOKEN_EXPIRED = 498;
        }

        public static class ServerError{
            public static final int INTERNAL = 500;
            public static final int CUSTOM_SERVER_ERROR = 510;
        }

        public static class Network{
            /**
             * -1 lies outside the HTTP status range, so it cannot collide with a real response
             * code.
             */
            public static final int NETWORK_ERROR = -1;
        }

    }

}
