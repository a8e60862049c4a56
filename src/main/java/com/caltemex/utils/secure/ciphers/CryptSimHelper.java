package com.caltemex.utils.secure.ciphers;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Class to handle Symmetric (AES) encryption using the device keystore
 */
public class CryptSimHelper {

    // Algoritmo usado: AES
    private final String keyAlias;
    private KeyStore keyStore;
    private SecretKey secretKey;

    /**
     * Construction loads or creates the AES key; it throws rather than logging.
     */
    public CryptSimHelper(String iAlias) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException {
        keyAlias = iAlias;
        loadKeyStore();
        ensureKey();
    }


    /**
     * Ensures that a secret key exists for the app
     *
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     */
    private void ensureKey() throws NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        loadSecretKey();
        if (secretKey == null) {
            generateSecretKey();
        }
    }

    private void loadKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance(CryptAsimHelper.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
        keyStore.load(null);
    }

    private void loadSecretKey() {
        try {
            // A null entry leaves secretKey null so ensureKey generates one; an entry of another
            // type throws ClassCastException, which is not caught here.
            KeyStore.SecretKeyEntry entry =
                    (KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlias, null);
            if (entry != null) {
                secretKey = entry.getSecretKey();
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates a new AES secret key and add it to the alias
     *
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    private void generateSecretKey() throws NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, CryptAsimHelper.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

        // Only from API 23 does the key get keyAlias and CBC/PKCS7 limits; below that the provider
        // receives just a 128-bit size.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
        } else {
            // The seed is derived from the alias, so it is the same on every device.
            keyGenerator.init(128, new SecureRandom(keyAlias.getBytes()));
        }

        secretKey = keyGenerator.generateKey();
    }

    /**
     * Encrypts a String using AES/CBC/PKCS7Padding algorithm with SecretKey from system's keystore
     *
     * @param input The string to be encrypted
     * @return The ciphered string, encoded in Base64
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public String encrypt(String input) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // A new random IV is produced by init for each call, so equal inputs give different
        // outputs.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        c.init(Cipher.ENCRYPT_MODE, secretKey);
        String stringIv = Base64.encodeToString(c.getIV(), Base64.DEFAULT);
        // The output is "BASE64_DATA,BASE64_IV"; Base64 never contains a comma, so the comma
        // splits cleanly.
        return Base64.encodeToString(c.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT) + "," + stringIv;
    }


    /**
     * Decrypts a String (encoded in Base64) using AES/CBC/PKCS7Padding algorithm with SecretKey from system's keystore
     * encoded data must contain to parts: data to decrypt and iv needed to decode
     *
     * @param encrypted The string to be decrypted from base64
     * @return The decrypted text
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public String decrypt(String encrypted) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ContentOutdatedFormatException {

        byte[] entry;
        byte[] iv;
        //extract pure bytes for text to decrypt and iv
        String[] encodedData = encrypted.split(",");
        //if lenght of array is not 2 -> content is in an outdated format
        if (encodedData.length != 2){
            throw new ContentOutdatedFormatException();
        }
        entry = Base64.decode(encodedData[0], Base64.DEFAULT);
        iv = Base64.decode(encodedData[1], Base64.DEFAULT);

        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");

        IvParameterSpec spec = new IvParameterSpec(iv);

        // The IV must be the one stored with the data; a wrong IV corrupts the first block, and a
        // wrong key usually gives BadPaddingException.
        c.init(Cipher.DECRYPT_MODE, secretKey, spec);

        return new String(c.doFinal(entry), StandardCharsets.UTF_8);
    }

}
