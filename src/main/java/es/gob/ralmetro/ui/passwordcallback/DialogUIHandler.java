package es.gob.ralmetro.ui.passwordcallback;

/**
 * The dialogs through which the card asks the user.
 */
public interface DialogUIHandler {

    /** @return 0 if the user accepts, 1 if not */
    int showConfirmDialog(String message);

    /**
     * @param retries tries left, or a negative number on the first request
     * @return the PIN, or null if the user cancelled
     */
    char[] showPasswordDialog(int retries);
}
