/*
 * Lets a TLS stack sign with a card key through the Cipher API. Init binds a DniePrivateKey and
 * clears the buffer, each update only appends to that buffer, and doFinal sends the whole buffer
 * to the card's sign operation in one call, then clears it. The PKCS1 and Raw subclasses differ
 * only in the raw flag. That flag fixes both the padding name accepted and the algorithm name
 * passed to the card. Only encryption mode with a card key is accepted, so init must come first.
 */
package es.gob.ralmetro.jse.provider;

import es.gob.ralmetro.card.CryptoCardException;
import es.gob.ralmetro.card.dnie.Dnie;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA/ECB/PKCS1Padding (the card signs the given DigestInfo) and RSA/ECB/NoPadding (the card applies its key to the
 * given block) encryption with a {@link DniePrivateKey}: how the TLS stack (Conscrypt) has a key that it cannot read
 * sign the handshake (PKCS#1 v1.5 or PSS).
 */
public abstract class DnieCipher extends CipherSpi {

    /**
     * Holds all input since the last init or doFinal, because the card needs the whole block at
     * once.
     */
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    private final boolean raw;
    private DniePrivateKey key = null;

    DnieCipher(final boolean raw) {
        this.raw = raw;
    }

    @Override
    protected void engineSetMode(final String mode) throws NoSuchAlgorithmException {
        if (!"ECB".equalsIgnoreCase(mode)) {
            throw new NoSuchAlgorithmException(mode);
        }
    }

    @Override
    protected void engineSetPadding(final String padding) throws NoSuchPaddingException {
        // Padding must match the subclass: Raw takes only NoPadding and PKCS1 only PKCS1Padding,
        // with case ignored.
        if (!(raw ? "NoPadding" : "PKCS1Padding").equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException(padding);
        }
    }

    @Override
    protected int engineGetBlockSize() {
        return 0;
    }

    @Override
    protected int engineGetOutputSize(final int inputLen) {
        // Modulus length rounded up to whole bytes, e.g. a 2048-bit modulus gives (2048+7)/8 =
        // 256; the key is read here, so init must have run.
        return (key.getModulus().bitLength() + 7) / 8;
    }

    @Override
    protected byte[] engineGetIV() {
        return null;
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
        return null;
    }

    @Override
    protected void engineInit(final int opmode, final Key key, final SecureRandom random) throws InvalidKeyException {
        if (opmode != Cipher.ENCRYPT_MODE || !(key instanceof DniePrivateKey)) {
            throw new InvalidKeyException("El DNIe solo cifra con su clave privada (firma)");
        }
        this.key = (DniePrivateKey) key;
        // Drops input left from an earlier operation that never reached doFinal.
        input.reset();
    }

    @Override
    protected void engineInit(final int opmode, final Key key, final AlgorithmParameterSpec params, final SecureRandom random)
            throws InvalidKeyException {
        // Parameters are ignored; both variants apply the same mode and key check.
        engineInit(opmode, key, random);
    }

    @Override
    protected void engineInit(final int opmode, final Key key, final AlgorithmParameters params, final SecureRandom random)
            throws InvalidKeyException {
        engineInit(opmode, key, random);
    }

    @Override
    protected byte[] engineUpdate(final byte[] in, final int offset, final int len) {
        input.write(in, offset, len);
        // Nothing is produced until doFinal, since the card works only on the complete input.
        return new byte[0];
    }

    @Override
    protected int engineUpdate(final byte[] in, final int offset, final int len, final byte[] output, final int outputOffset) {
        input.write(in, offset, len);
        return 0;
    }

    @Override
    protected byte[] engineDoFinal(final byte[] in, final int offset, final int len) throws IllegalBlockSizeException {
        if (in != null) {
            input.write(in, offset, len);
        }
        try {
            // The session stored in the key supplies the card, and is also passed to sign so the
            // card gets the alias and dialogs.
            return key.getSession().getCard().sign(input.toByteArray(), raw ? Dnie.RAW_RSA : "NONEwithRSA", key.getSession());
        } catch (CryptoCardException e) {
            // doFinal may only throw these checked exceptions, so card failures surface as
            // IllegalBlockSizeException, keeping only the message.
            throw new IllegalBlockSizeException(e.getMessage());
        } finally {
            // Reset even on failure, so the next operation starts with an empty buffer.
            input.reset();
        }
    }

    @Override
    protected int engineDoFinal(final byte[] in, final int offset, final int len, final byte[] output, final int outputOffset)
            throws IllegalBlockSizeException, BadPaddingException {
        final byte[] result = engineDoFinal(in, offset, len);
        // The output array must have room from outputOffset for the full result, whose size
        // engineGetOutputSize reports.
        System.arraycopy(result, 0, output, outputOffset, result.length);
        return result.length;
    }

    public static final class PKCS1 extends DnieCipher {
        public PKCS1() {
            super(false);
        }
    }

    public static final class Raw extends DnieCipher {
        public Raw() {
            super(true);
        }
    }
}
