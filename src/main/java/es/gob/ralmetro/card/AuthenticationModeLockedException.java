/*
 * Signals to callers that the card reported its PIN as blocked, so asking again cannot help.
 */
package es.gob.ralmetro.card;

/**
 * The card's PIN is blocked: no tries are left.
 */
public class AuthenticationModeLockedException extends CryptoCardException {

    public AuthenticationModeLockedException() {
        super("PIN bloqueado");
    }
}
