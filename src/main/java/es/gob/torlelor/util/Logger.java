/*
 * Thin wrapper that sends each message to android.util.Log at debug, info, warn or error level,
 * under the tag given at construction.
 */
package es.gob.torlelor.util;

import android.util.Log;

/**
 * Writes the library's traces to the Android log under a name.
 */
public final class Logger {

    private final String tag;

    public Logger(final String name) {
        this.tag = name;
    }

    public void debug(final String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log; the
        // other three levels do the same.
        Log.d(tag, String.valueOf(message));
    }

    public void info(final String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void warn(final String message) {
        Log.w(tag, String.valueOf(message));
    }

    public void error(final String message) {
        Log.e(tag, String.valueOf(message));
    }
}
