/*
 * Keeps one process-wide DialogUIHandler in a static field and hands it out on request. When none
 * has been set, it falls back to a PasswordUI built on the context stored in PasswordUI, and
 * returns null if that context is missing too.
 */
package es.gob.ralmetro.ui.passwordcallback;

import android.content.Context;

import es.gob.torlelor.gui.PasswordUI;

/**
 * Holds the dialogs through which the cards ask the user for the PIN.
 */
public final class PinDialogHolder {

    private static DialogUIHandler handler = null;

    private PinDialogHolder() {
    }

    /** Sets the dialogs (PasswordUI.setPasswordDialog). */
    public static void set(final DialogUIHandler dialogUIHandler) {
        handler = dialogUIHandler;
    }

    /**
     * The dialogs set, or else a PIN dialog on the activity that the NFC reader set (PasswordUI.setAppContext),
     * or null when there is neither.
     */
    public static DialogUIHandler get() {
        if (handler != null) {
            return handler;
        }
        final Context context = PasswordUI.getAppContext();
        // A new PasswordUI is built on every such call, so nothing from one fallback dialog
        // carries over to the next.
        return context == null ? null : new PasswordUI(context, false);
    }
}
