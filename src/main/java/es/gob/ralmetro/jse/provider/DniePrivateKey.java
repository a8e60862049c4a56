/*
 * Stands for a card key inside JCA. It carries the session that DnieCipher and DnieSignature use
 * to reach the card, and the modulus taken from the matching certificate's public key so that
 * output sizes can be computed.
 */
package es.gob.ralmetro.jse.provider;

import es.gob.ralmetro.card.session.CardSession;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;

/**
 * An RSA private key that stays on the card: it is used through its session and has no encoding.
 */
final class DniePrivateKey implements PrivateKey, RSAKey {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so serialization keeps only the modulus.
     */
    private final transient CardSession session;
    private final BigInteger modulus;

    DniePrivateKey(final CardSession session, final PublicKey publicKey) {
        this.session = session;
        // The public key must be RSA; any other type fails this cast.
        this.modulus = ((RSAPublicKey) publicKey).getModulus();
    }

    CardSession getSession() {
        return session;
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public String getAlgorithm() {
        return "RSA";
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }
}
