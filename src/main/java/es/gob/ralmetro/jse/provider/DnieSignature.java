/*
 * Signs with a card key through the Signature API. initSign binds a DniePrivateKey and clears the
 * buffer, and updates only append to it. sign then notifies the listener registered in
 * DnieProvider with the alias, and passes the whole buffer and the fixed algorithm name to the
 * card. Each hash has its own subclass, matching the class names that DnieProvider registers.
 */
package es.gob.ralmetro.jse.provider;

import es.gob.torlelor.gui.SignatureNotification;
import es.gob.ralmetro.card.CryptoCardException;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;

/**
 * Signature made by the card with a {@link DniePrivateKey}: the data is gathered and the card hashes and signs it.
 * Signing only.
 */
public abstract class DnieSignature extends SignatureSpi {

    private final String algorithm;
    /**
     * Whole message since the last initSign or sign, kept in memory until sign.
     */
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private DniePrivateKey key = null;

    DnieSignature(final String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    protected void engineInitSign(final PrivateKey privateKey) throws InvalidKeyException {
        if (!(privateKey instanceof DniePrivateKey)) {
            throw new InvalidKeyException("La clave no es del DNIe");
        }
        key = (DniePrivateKey) privateKey;
        // Clears data left from an earlier signing that never completed.
        data.reset();
    }

    @Override
    protected void engineInitVerify(final PublicKey publicKey) throws InvalidKeyException {
        throw new InvalidKeyException("El DNIe solo firma");
    }

    @Override
    protected void engineUpdate(final byte b) {
        data.write(b);
    }

    @Override
    protected void engineUpdate(final byte[] b, final int off, final int len) {
        data.write(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        final SignatureNotification notification = DnieProvider.getNotifyInterface();
        if (notification != null) {
            // The listener is told before the card is asked, so it runs even if signing then
            // fails.
            notification.doNotify(key.getSession().getAlias());
        }
        try {
            return key.getSession().getCard().sign(data.toByteArray(), algorithm, key.getSession());
        } catch (CryptoCardException e) {
            // Card failures become SignatureException, keeping the cause.
            throw new SignatureException(e.getMessage(), e);
        } finally {
            // Reset even on failure, so the next signature starts empty. The key stays bound, so
            // sign can be repeated after new updates.
            data.reset();
        }
    }

    @Override
    protected boolean engineVerify(final byte[] sigBytes) throws SignatureException {
        throw new SignatureException("El DNIe solo firma");
    }

    @Override
    @Deprecated
    protected void engineSetParameter(final String param, final Object value) {
        // No parameters are accepted; any name throws.
        throw new InvalidParameterException(param);
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(final String param) {
        return null;
    }

    public static final class SHA1 extends DnieSignature {
        public SHA1() {
            super("SHA1withRSA");
        }
    }

    public static final class SHA256 extends DnieSignature {
        public SHA256() {
            super("SHA256withRSA");
        }
    }

    public static final class SHA384 extends DnieSignature {
        public SHA384() {
            super("SHA384withRSA");
        }
    }

    public static final class SHA512 extends DnieSignature {
        public SHA512() {
            super("SHA512withRSA");
        }
    }
}
