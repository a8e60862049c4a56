/*
 * Reports errors at error level through Android's Log, by way of one shared instance that is
 * created when the class loads.
 */
package es.seldatro.android.commons.utils.log;

import android.util.Log;

/**
 * Reports unexpected errors of the modules (to the log).
 */
public final class CrashLogger {

    /**
     * Created eagerly. The private constructor means this is the only instance.
     */
    private static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return INSTANCE;
    }

    public void exception(String tag, String message) {
        Log.e(tag, message);
    }

    public void exception(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
