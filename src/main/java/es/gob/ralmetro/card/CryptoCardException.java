/*
 * Carries a card failure message; because it is an IOException, it passes through I/O-declaring
 * interfaces without wrapping.
 */
package es.gob.ralmetro.card;

import java.io.IOException;

/**
 * A card operation failed. An I/O failure of the card, so it comes out of KeyStore.load as it is.
 */
public class CryptoCardException extends IOException {

    public CryptoCardException(final String message) {
        super(message);
    }
}
