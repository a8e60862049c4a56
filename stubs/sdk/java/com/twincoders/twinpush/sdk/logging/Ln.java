// Stand-in for the TwinPush push SDK (not served by any registry): its logger.
package com.twincoders.twinpush.sdk.logging;

import android.util.Log;

public final class Ln {
    private static final String TAG = "TwinPush";

    private Ln() {
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
