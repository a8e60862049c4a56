/*
 * Wraps a MrtdKeyStoreImpl as a KeyStore whose type is whatever DnieProvider holds when this
 * constructor runs.
 */
package es.gob.ralmetro.jse.provider;

import java.security.KeyStore;
import java.security.Provider;

/**
 * The certificates and keys of the electronic ID card as a KeyStore. load(null, null) opens the card.
 */
public final class DnieKeyStore extends KeyStore {

    public DnieKeyStore(final MrtdKeyStoreImpl keyStoreSpi, final Provider provider) {
        super(keyStoreSpi, provider, DnieProvider.getKeystoreType());
    }
}
