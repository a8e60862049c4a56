/*
 * Unchecked signal with no message, which callers may throw without declaring it because it
 * extends RuntimeException.
 */
package es.gob.ralmetro.ui.passwordcallback;

/**
 * The user cancelled the operation (the PIN or the confirmation dialog).
 */
public class CancelledOperationException extends RuntimeException {

    public CancelledOperationException() {
        super();
    }
}
