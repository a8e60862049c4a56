/*
 * Wraps an AES key in the Android key store and hands out two ciphers: one that encrypts and one
 * that decrypts with a stored IV. A caller first gets a cipher from cipherForEncryption or
 * cipherForDecryption, has the user authenticate with it, then passes it to encrypt or decrypt.
 * The key requires user authentication, so the key store refuses doFinal on a cipher that was not
 * unlocked. The key is created on first use and found again by its alias afterwards. getCipherEnc
 * and getCipherDec return the cipher made last, or null before the matching method has run.
 */
package com.caltemex.utils.fingerprint.encryption;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The ciphers behind fingerprint login: an AES/CBC/PKCS7 key in the system key store, usable only after the user
 * authenticates, encrypts the password as "&lt;data&gt;&lt;separator&gt;&lt;iv&gt;" (both Base64) and decrypts it
 * with the stored IV. Made through {@code Companion.newInstance()}.
 */
public class FingerPrintEncryptionObject {

    /**
     * The only way to construct the object; newInstance can throw because the constructor opens
     * the key store.
     */
    public static final Companion Companion = new Companion();

    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String KEY_ALIAS = "data.source.prefs.SECURE_KEY";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final KeyStore keyStore;
    private Cipher cipherEnc;
    private Cipher cipherDec;

    public static final class Companion {
        private Companion() {
        }

        public FingerPrintEncryptionObject newInstance() throws GeneralSecurityException, java.io.IOException {
            return new FingerPrintEncryptionObject();
        }
    }

    private FingerPrintEncryptionObject() throws GeneralSecurityException, java.io.IOException {
        keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // The AndroidKeyStore provider is opened with load(null), as it has no file or password to
        // read.
        keyStore.load(null);
    }

    private SecretKey getOrCreateKey() throws GeneralSecurityException {
        // Reusing the key found under the alias keeps earlier ciphertexts decryptable; generating
        // again under the same alias would replace the key and leave stored data unreadable.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);
        // The key is bound to CBC with PKCS7 padding, matching TRANSFORMATION; a cipher with
        // another mode or padding would be refused at init.
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build());
        return keyGenerator.generateKey();
    }

    /** A new cipher that encrypts with a fresh IV; the fingerprint unlocks it. */
    public Cipher cipherForEncryption() throws GeneralSecurityException {
        cipherEnc = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the cipher creates a fresh random one, which encrypt later reads
        // with getIV and appends to the output.
        cipherEnc.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        return cipherEnc;
    }

    /** A new cipher that decrypts with the given IV (Base64); the fingerprint unlocks it. */
    public Cipher cipherForDecryption(String iv) throws GeneralSecurityException {
        cipherDec = Cipher.getInstance(TRANSFORMATION);
        // The IV must be the part written after the separator by encrypt; one that does not decode
        // to 16 bytes makes init throw.
        cipherDec.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
        return cipherDec;
    }

    public Cipher getCipherEnc() {
        return cipherEnc;
    }

    public Cipher getCipherDec() {
        return cipherDec;
    }

    /** Encrypts the bytes into "&lt;data&gt;&lt;separator&gt;&lt;iv&gt;". */
    public String encrypt(Cipher cipher, byte[] data, String separator) throws GeneralSecurityException {
        // Both parts use NO_WRAP, so neither holds a line break; a separator that is not a Base64
        // character, such as ':', lets the caller split the result back into data and IV.
        String encrypted = Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        String iv = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
        return encrypted + separator + iv;
    }

    /** Decrypts the Base64 data part; "" when the cipher refuses it. */
    public String decrypt(Cipher cipher, String encoded) {
        try {
            // Base64.DEFAULT also reads text written with NO_WRAP; a malformed string raises
            // IllegalArgumentException, which is caught together with cipher failures.
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
