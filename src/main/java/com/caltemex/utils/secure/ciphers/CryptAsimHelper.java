/*
 * Stores byte values in one of two private SharedPreferences files, each value encrypted with an
 * RSA key pair that lives under an alias read from a string resource, then Base64-encoded. The
 * constructor first calls initStoreAndKeys, which opens both preference files, obtains the Android
 * keystore, and loads the pair under the alias or generates a new one. It then builds a
 * CryptSimHelper for symmetric work, exposed through getAESCryptor. setData and getData pass
 * through encrypt or decrypt and getSuitablePrefs. Failures on these paths are logged, not thrown,
 * so a caller sees a skipped write or a null read.
 */
package com.caltemex.utils.secure.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.caltemex.R;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.cyritro.libuniversiacore.StringUtils;

public class CryptAsimHelper implements CryptedStorageInterface {

    /**
     * This provider name is used for keystore lookup and key generation here, and also by
     * CryptSimHelper.
     */
    public static final String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";

    public static final String PREFERENCES_USER = "USER_PREFS";
    public static final String PREFERENCES_APP = "APP_PREFS";

    private static final String logTag = CryptAsimHelper.class.getSimpleName();
    /**
     * Stays null until initStoreAndKeys runs; loading, generating and deleting keys all depend on
     * it.
     */
    private String keyAlias = null;

    private KeyStore keyStore;
    /**
     * Null when both loading and generation failed; encrypt and decrypt then throw, and setData or
     * getData log the exception.
     */
    private KeyPair keyPair;

    private CryptSimHelper aesCryptor;
    private SharedPreferences userPrefs;
    private SharedPreferences appPrefs;

    public enum PrefsType {
        USER, APP
    }

    public CryptAsimHelper(Context context) {
        try {
            // Storage initialization
            if ( !initStoreAndKeys(context) ) {
                // A missing key pair is only logged, and construction still goes on to build the
                // AES helper.
                Log.e(logTag, "CryptedStorageHelper: NO SE INICIALIZÓ EN SISTEMA DE CIFRADO");
            }

            //AES init
            aesCryptor = new CryptSimHelper("net.cyritro.uja");

        } catch (Exception e) {
            // Any exception, including one from the CryptSimHelper constructor, ends up here and
            // leaves aesCryptor null.
            Log.e(logTag, "PasswordStorage initialisation error:" + e.getMessage(), e);
        }
    }

    /**
     * Returns the symmetric (AES) cryptor used for string storage
     */
    protected CryptSimHelper getAESCryptor(){
        // Returns null if the AES helper could not be built in the constructor.
        return this.aesCryptor;
    }


    @Override
    public boolean initStoreAndKeys(Context ctx) {
        userPrefs = ctx.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        appPrefs = ctx.getSharedPreferences(PREFERENCES_APP, Context.MODE_PRIVATE);
        // Reading the alias from a resource gives every launch the same keystore entry name.
        keyAlias = ctx.getString(R.string.appcrue_name);

        try {
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
        } catch (KeyStoreException e) {
            // On this failure keyStore stays unset, so loadExistingKeyPair hits a null reference
            // inside its try, returns null, and generation is attempted next.
            e.printStackTrace();
        }

        // An existing pair is reused before any new one is made, so values written in earlier
        // sessions can still be decrypted.
        keyPair = loadExistingKeyPair();
        if (keyPair == null) {
            keyPair = generateKeyPair();
        }
        return (keyPair != null);
    }

    /**
     * Gets the keystore again and deletes the alias entry; any error is only logged.
     */
    private void cleanKeyEntry(){
        try {
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            if (keyStore != null) {
                keyStore.deleteEntry(keyAlias);
            }
        } catch (Exception e) {
            Log.e(logTag,"initKSandCleanEntry: "+ e.getMessage());
        }
    }

    private KeyPair loadExistingKeyPair(){
        try {
            // The Android keystore must be loaded before its entries can be read.
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
            // A pair is returned only when the private key, the certificate and its public key all
            // exist; in every other case, including an exception, the result is null.
            if (privateKey != null && keyStore.getCertificate(keyAlias) != null) {
                PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
                if (publicKey != null) {
                    return new KeyPair(publicKey, privateKey);
                }
            }
        } catch (Exception e) {
            Log.e(logTag,"getExistingKeyPair: "+ e.getMessage());
        }
        return null;
    }

    private KeyPair generateKeyPair(){
        KeyPair mKeys = null;
        try {
            KeyPairGenerator keyPairGen;

            // From API 23 the pair is created inside the Android keystore under keyAlias, limited
            // to ECB with PKCS#1 padding to match the cipher string in encrypt and decrypt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyPairGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                keyPairGen.initialize(
                        new KeyGenParameterSpec.Builder(keyAlias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .build());
            } else {
                // Below API 23 the default provider makes a 3072-bit pair that is not stored under
                // the alias.
                keyPairGen = KeyPairGenerator.getInstance("RSA");
                keyPairGen.initialize(3072);
            }
            mKeys = keyPairGen.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            cleanKeyEntry();
            Log.w(logTag,"createAsymmetricKeyPair: The current cipher-key in android-keystore has been removed, it'll be regenerated in next start");
        }
        return mKeys;
    }

    @Override
    public void setData(PrefsType iType, String skey, byte[] data) {
        try {
            keyStore.load(null);
            // doFinal throws when data is longer than one RSA block with PKCS#1 padding can hold;
            // the exception is logged and nothing is written.
            String encryptedData = encrypt(data);
            getSuitablePrefs(iType).edit().putString(skey, encryptedData).apply();
        } catch (Exception ex) {
            Log.e(logTag,"setData: "+ ex.getMessage());
        }
    }

    @Override
    public byte[] getData(PrefsType iType, String skey) {
        try {
            keyStore.load(null);
            // A missing key or an empty stored string returns null without any decryption.
            String encryptedData = getSuitablePrefs(iType).getString(skey, null);
            if (!StringUtils.isEmptyOrNull(encryptedData)) {
                return decrypt(encryptedData);
            }
        } catch (Exception ex) {
            Log.e(logTag,"getData: "+ ex.getMessage());
        }
        return null;
    }

    @Override
    public void remove(PrefsType iType, String skey) {
        // Only the preference entry is removed; the keystore is not touched.
        getSuitablePrefs(iType).edit().remove(skey).apply();
    }


    protected String encrypt(byte[] iData) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        inputCipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
        byte[] output = inputCipher.doFinal(iData);

        // Base64.DEFAULT inserts line breaks, and decrypt decodes with the same flag, so stored
        // strings read back unchanged.
        return Base64.encodeToString(output, Base64.DEFAULT);
    }

    protected byte[] decrypt(String iEncrypted)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        // A null input yields null without touching the cipher.
        if (iEncrypted == null){
            return null;
        }
        byte[] encrypted = Base64.decode(iEncrypted, Base64.DEFAULT);

        Cipher outputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        outputCipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return outputCipher.doFinal(encrypted);
    }

    public SharedPreferences getSuitablePrefs(PrefsType iType){
        // APP selects the app file; USER and null both fall through to the user file.
        return iType == PrefsType.APP ? appPrefs : userPrefs;
    }

}
