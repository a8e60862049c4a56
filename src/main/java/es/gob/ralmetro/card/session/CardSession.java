/*
 * Bundles what a card signature needs: the card, the dialogs used to confirm signing, and the
 * alias of the signing key. The key store builds one per key, and the cipher and signature engines
 * read all three from it.
 */
package es.gob.ralmetro.card.session;

import es.gob.ralmetro.card.CryptoCard;
import es.gob.ralmetro.ui.passwordcallback.DialogUIHandler;

/**
 * A session on a card: the card, the dialogs that ask the user and the alias whose key signs. The PIN that opened
 * the session is not kept: the card holds the verified state.
 */
public final class CardSession {

    private final CryptoCard card;
    private final DialogUIHandler dialogs;
    private final String alias;

    public CardSession(final CryptoCard card, final String pin, final DialogUIHandler dialogs, final String alias) {
        this.card = card;
        this.dialogs = dialogs;
        this.alias = alias;
    }

    public CryptoCard getCard() {
        return card;
    }

    /** The dialogs that confirm a signature, or null. */
    public DialogUIHandler getDialogs() {
        return dialogs;
    }

    public String getAlias() {
        return alias;
    }
}
