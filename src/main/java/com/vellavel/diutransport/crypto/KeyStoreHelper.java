/*
 * Creates, lists, uses and deletes AES keys held in the Android Keystore, tying them to this app
 * by putting the package name in each alias. A caller gets a new alias from createUniqueAlias,
 * which also generates the key, then passes that alias to encrypt, which returns the ciphertext
 * and its IV in a CipherResult. listAliases and deleteAliases both match aliases by package-name
 * substring, so entries without it are left alone. The keystore is loaded once in the constructor
 * and shared by all methods.
 */
package com.vellavel.diutransport.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.util.Logger;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

public final class KeyStoreHelper {

    public KeyStore keyStore;
    public final Context context;

    public KeyStoreHelper(Context context) throws Exception {
        this.context = context;
        this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded, here with a null parameter, before any alias lookup
        // or key access.
        this.keyStore.load(null);
    }

    public String createUniqueAlias() throws Exception {
        Logger.DEFAULT.logSecure("Start");
        long startTime = System.currentTimeMillis();
        // alias format: <package>_2_<random part>
        String alias = context.getPackageName() + "_" + "2" + "_" + UUID.randomUUID().toString().substring(0, 13);
        try {
            // The key is generated only when the alias is new; if the alias already exists, its
            // key is kept and the alias is still returned.
            if (!keyStore.containsAlias(alias)) {
                createKey(alias);
            }
        } catch (Exception e) {
            // Failures are logged and rethrown, and the finally block logs the elapsed time on
            // both paths.
            Logger.DEFAULT.logSecure(e);
            throw e;
        } finally {
            Logger.DEFAULT.logSecure("End " + (System.currentTimeMillis() - startTime) + "ms");
        }
        return alias;
    }

    public List<String> listAliases() throws Exception {
        List<String> aliases = new ArrayList<>();
        Enumeration<String> alias = keyStore.aliases();
        while (alias.hasMoreElements()) {
            aliases.add(alias.nextElement());
        }
        List<String> filterAlias = new ArrayList<>();
        for (String a : aliases) {
            // Substring match, so any alias containing the package name anywhere is kept, not only
            // ones made by createUniqueAlias.
            if (a.contains(context.getPackageName())) {
                filterAlias.add(a);
            }
        }

        return filterAlias;
    }

    public final void createKey(String alias) throws Exception {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The certificate validity window runs from now until one year from now.
        end.add(Calendar.YEAR, 1);

        // The key may only encrypt and decrypt, in CBC mode with PKCS7 padding, so the cipher used
        // in encrypt has to match these settings.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setCertificateSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build();

        KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGen.init(spec);
        // The key stays inside the keystore under the alias; nothing is returned, so later calls
        // fetch it by alias.
        keyGen.generateKey();
    }

    public CipherResult encrypt(String alias, byte[] content) throws Exception {
        Key key = keyStore.getKey(alias, null);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding ");
        // No IV is passed, so the cipher generates a random one; it is read back from the cipher
        // parameters because decryption needs the same IV.
        cipher.init(Cipher.ENCRYPT_MODE, key);

        CipherResult result = new CipherResult();
        result.iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        CipherOutputStream cos = new CipherOutputStream(os, cipher);
        cos.write(content);
        // Closing the stream finalises the cipher and writes the last padded block; for example 20
        // bytes of content yield 32 bytes of ciphertext, and without close the output would be
        // short.
        cos.close();
        result.cipherText = os.toByteArray();

        Logger.DEFAULT.logSecure("data: " + ByteArray.byteArrayToHexString(result.cipherText));
        Logger.DEFAULT.logSecure("iv: "+ ByteArray.byteArrayToHexString(result.iv));

        return result;
    }

    public void deleteAliases(List<String> aliases) throws Exception {
        for (String a : aliases) {
            // Aliases that do not contain the package name are skipped, not deleted.
            if (!a.contains(context.getPackageName())) {
                continue;
            }

            Logger.DEFAULT.logSecure("Start");
            long startTime = System.currentTimeMillis();
            try {
                keyStore.deleteEntry(a);
            } catch (Exception e) {
                Logger.DEFAULT.logSecure(e);
                // Rethrowing ends the loop, so aliases after a failed one are left in place.
                throw e;
            } finally {
                Logger.DEFAULT.logSecure("End " + (System.currentTimeMillis() - startTime) + "ms");
            }
        }
    }
}
