/*
 * Static helper that asks the system input method service to hide the soft keyboard shown for the
 * window of a given view.
 */
package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the on-screen keyboard.
 */
public final class SoftKeyboard {

    /**
     * Throws so that an instance can't be created even through reflection.
     */
    private SoftKeyboard() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, nothing is done.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
