/*
 * Decides whether to show a rating dialog by combining counters and a timestamp read from
 * encrypted preferences with a random draw. A lazily created singleton holds the random generator.
 * mustShow runs the checks in order and stops at the first false one, so later checks and their
 * log lines run only when the earlier ones pass.
 */
package com.caltemex.utils.views;

import android.util.Log;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.security.SecureRandom;
import java.util.Random;

public class RateDialogUtils {

    private static RateDialogUtils instance;
    private Random random;

    public static RateDialogUtils getInstance() {
        if (instance == null) {
            instance = new RateDialogUtils();

            try {
                // If the SHA1PRNG algorithm cannot be obtained, the exception is logged and random
                // stays null.
                instance.random = SecureRandom.getInstance("SHA1PRNG");
            } catch (Exception ex) {
                Log.e("RateDialogUtils", ex.getMessage());
            }
        }

        return instance;
    }

    private boolean isProbabilityOk() {
        // The generator is reseeded with its own next output before each draw.
        instance.random.setSeed(instance.random.nextInt());
        int value = instance.random.nextInt(100);

        Log.d("RATE_DIALOG", "probabilityOk: " + value);

        // nextInt(100) gives 0 to 99, and 0 to 20 passes, which is 21 of 100 values, a 21 percent
        // chance.
        return value <= 20;
    }

    private boolean isTimeToShow() {
        long lastTimeShown = AppCrueCryptedPrefs.getInstance().getTsDialogShown();
        // A stored 0 means the dialog was never shown, which passes on its own.
        boolean never = lastTimeShown == 0;
        // 30 days in milliseconds
        boolean moreThanMonth = (System.currentTimeMillis() - lastTimeShown) > 2592000000L;

        boolean timeToShow = never || moreThanMonth;

        Log.d("RATE_DIALOG", "timeToShow_never: " + never);
        Log.d("RATE_DIALOG", "timeToShow_moreThanMonth: " + moreThanMonth);
        Log.d("RATE_DIALOG", "timeToShow: " + timeToShow);

        return timeToShow;
    }

    private boolean isLessThanThreeTimes() {
        int dialogShownCount = AppCrueCryptedPrefs.getInstance().getDialogShownCount();
        // A count of 0, 1 or 2 passes; from 3 on, the dialog is never shown again.
        boolean lessThanThreeTimes = dialogShownCount < 3;

        Log.d("RATE_DIALOG", "lessThanThreeTimes: " + lessThanThreeTimes);

        return lessThanThreeTimes;
    }

    private boolean isAlreadyRated() {
        boolean userRated = AppCrueCryptedPrefs.getInstance().getUserRated();

        Log.d("RATE_DIALOG", "allreadyRated: " + userRated);
        return userRated;
    }

    private boolean isAtLeastFiveLaunches() {
        int launchAppCount = AppCrueCryptedPrefs.getInstance().getLaunchAppCount();
        // The count must exceed 5, so this first turns true on the sixth launch.
        boolean atLeastFiveLaunchs = launchAppCount > 5;

        Log.d("RATE_DIALOG", "atLeastFiveLaunchs: " + atLeastFiveLaunchs);

        return atLeastFiveLaunchs;
    }

    public boolean mustShow() {
        return getInstance().isAtLeastFiveLaunches()
                && getInstance().isTimeToShow()
                && getInstance().isLessThanThreeTimes()
                && !getInstance().isAlreadyRated()
                && getInstance().isProbabilityOk();
    }

}
