package es.gob.torlelor.gui;

/**
 * Told when the card is about to sign (DnieProvider.setNotifyInterface).
 */
public interface SignatureNotification {

    /** @param alias alias of the certificate whose key signs */
    void doNotify(String alias);
}
