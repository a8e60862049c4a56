/*
 * Runs the clean step of every registered module, then clears the token and id held in
 * ConnectionConfig.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.util.Log;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;

/**
 * Clears what the modules keep for the current user, e.g. when the host app logs out.
 */
public final class Cleaner {

    private Cleaner() {
        // Throwing here means the utility class cannot be instantiated, even through reflection.
        throw new RuntimeException();
    }

    /**
     * Runs every module's clean step and forgets the current user.
     *
     * @return true only if every module cleaned successfully
     */
    public static boolean defaultClean(Context context) {
        boolean result = true;
        for (Cleanable cleanable : IntegrationUtils.getCleanables()) {
            boolean cleaned = cleanable.clean(context);
            Log.v("Cleaner", "defaultClean: " + cleanable + " = " + cleaned);
            // The &= keeps the loop going after a failure, so every module still gets its clean
            // call, and a single false makes the whole result false.
            result &= cleaned;
        }
        // The user is forgotten even when some module failed to clean.
        ConnectionConfig.resetUser();
        return result;
    }

    /**
     * A module that keeps user data and knows how to remove it.
     */
    public interface Cleanable {

        boolean clean(Context context);
    }
}
