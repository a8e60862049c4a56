/*
 * Presents the card as a KeyStore: load builds the Dnie from the tag and CAN, opens a session and
 * fetches the alias list, and every later read goes through that list to the card. Until load runs
 * the list is empty, so lookups return null or false without touching the card. Each key handed
 * out wraps a fresh CardSession for its alias. That session shares the card and the dialogs of the
 * load session, so the signature and cipher engines reach the card through it.
 */
package es.gob.ralmetro.jse.provider;

import android.nfc.Tag;

import es.gob.ralmetro.card.CryptoCardException;
import es.gob.ralmetro.card.dnie.Dnie;
import es.gob.ralmetro.card.session.CardSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.ProviderException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * KeyStore of the card read through an NFC tag. load() opens the card with the CAN and verifies the PIN (a password
 * given to load() is the PIN; none: the PIN dialog asks it). Unless the system property es.gob.ralmetro.fastmode is
 * "true" it also reads every certificate then; in fast mode each is read the first time it is asked for. The store
 * is read only.
 */
public final class MrtdKeyStoreImpl extends KeyStoreSpi {

    private final String can;
    private final Tag tag;
    private Dnie card = null;
    private CardSession session = null;
    /**
     * Empty until engineLoad; it gates every lookup, so card and session are only used after a
     * load.
     */
    private List<String> aliases = Collections.emptyList();

    public MrtdKeyStoreImpl(final String can, final Tag tag) {
        this.can = can;
        this.tag = tag;
    }

    @Override
    public void engineLoad(final InputStream stream, final char[] password) throws IOException {
        card = new Dnie(tag, can);
        // The char array is turned into the String PIN that getSession takes; null is passed on as
        // null.
        session = card.getSession(password == null ? null : new String(password));
        aliases = Arrays.asList(card.getAliases());
        // Boolean.getBoolean is true only when the property exists and equals "true" ignoring
        // case, so an unset property means the full read below.
        if (!Boolean.getBoolean("es.gob.ralmetro.fastmode")) {
            for (String alias : aliases) {
                // The results are discarded here; the reads are made during load rather than on
                // first request.
                card.getCertificate(alias);
            }
            card.getIssuerCertificate();
        }
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(aliases);
    }

    @Override
    public boolean engineContainsAlias(final String alias) {
        return aliases.contains(alias);
    }

    @Override
    public int engineSize() {
        return aliases.size();
    }

    @Override
    public boolean engineIsKeyEntry(final String alias) {
        // Every alias is a key entry and none is a certificate-only entry.
        return aliases.contains(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(final String alias) {
        return false;
    }

    @Override
    public Certificate engineGetCertificate(final String alias) {
        if (!aliases.contains(alias)) {
            return null;
        }
        try {
            return card.getCertificate(alias);
        } catch (CryptoCardException e) {
            // KeyStoreSpi's getter cannot throw checked card errors, so they become an unchecked
            // ProviderException.
            throw new ProviderException(e.getMessage(), e);
        }
    }

    /** The certificate followed by the certificate of its issuer. */
    @Override
    public Certificate[] engineGetCertificateChain(final String alias) {
        final Certificate certificate = engineGetCertificate(alias);
        if (certificate == null) {
            return null;
        }
        try {
            // Always two entries, and every alias gets the same issuer certificate, since
            // getIssuerCertificate takes no alias.
            return new Certificate[] {certificate, card.getIssuerCertificate()};
        } catch (CryptoCardException e) {
            throw new ProviderException(e.getMessage(), e);
        }
    }

    @Override
    public String engineGetCertificateAlias(final Certificate cert) {
        for (String alias : aliases) {
            // Each alias's certificate is fetched from the card and compared with equals, in list
            // order; the first match wins.
            if (cert.equals(engineGetCertificate(alias))) {
                return alias;
            }
        }
        return null;
    }

    /** The card's private key of that alias (it never leaves the card); the password is not used. */
    @Override
    public Key engineGetKey(final String alias, final char[] password) {
        if (!aliases.contains(alias)) {
            return null;
        }
        final X509Certificate certificate = (X509Certificate) engineGetCertificate(alias);
        // The new session has no PIN and takes its alias from the argument, while card and dialogs
        // come from the load session. The certificate's RSA public key supplies the modulus.
        return new DniePrivateKey(new CardSession(card, null, session.getDialogs(), alias), certificate.getPublicKey());
    }

    @Override
    public Date engineGetCreationDate(final String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(final String alias, final Key key, final char[] password, final Certificate[] chain) {
        // All writes, deletes and store throw, as the entries live on the card.
        throw new UnsupportedOperationException("El almacén del DNIe es de solo lectura");
    }

    @Override
    public void engineSetKeyEntry(final String alias, final byte[] key, final Certificate[] chain) {
        throw new UnsupportedOperationException("El almacén del DNIe es de solo lectura");
    }

    @Override
    public void engineSetCertificateEntry(final String alias, final Certificate cert) {
        throw new UnsupportedOperationException("El almacén del DNIe es de solo lectura");
    }

    @Override
    public void engineDeleteEntry(final String alias) {
        throw new UnsupportedOperationException("El almacén del DNIe es de solo lectura");
    }

    @Override
    public void engineStore(final OutputStream stream, final char[] password) {
        throw new UnsupportedOperationException("El almacén del DNIe es de solo lectura");
    }
}
