/*
 * Guards an encrypted SecureStore whose key is itself encrypted under an alias from
 * KeyStoreHelper, with the ciphertext and its candidate IVs kept in SecurePreferences. getStore
 * tries each alias with each saved IV until a decrypted key opens an uncorrupted store, then
 * either re-encrypts that key under a fresh alias through refreshKeys or deletes the other aliases
 * and IVs. The static lock serializes construction, store opening, checks and recovery across
 * instances. The static running flag lets changeLock start at most one recovery thread at a time;
 * postError clears it and posts the outcome to the main thread.
 */
package com.vellavel.diutransport.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.R;
import com.vellavel.diutransport.crypto.CallbackRunnable;
import com.vellavel.diutransport.crypto.CipherResult;
import com.vellavel.diutransport.crypto.KeyStoreHelper;
import com.vellavel.diutransport.crypto.SecurePreferences;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;

public final class LockedStore {

    public final Context            context;
    public final Handler            handler;
    public final CLibraryManager    library;
    /**
     * Stays null until the first getKeyManager call, which builds it and then reuses it.
     */
    public /* Lazy */ KeyStoreHelper keyManager;
    public final String     storeName;
    /**
     * Shared by every instance and read or changed only through setRunning and isRkIsRunning.
     */
    public static       boolean running;

    static {
        // Runs when the class initializes, so the native library is loaded before the constructor
        // builds a CLibraryManager and calls its native methods.
        System.loadLibrary("native-lib");
    }

    /**
     * One monitor for all instances, so getStore, the checks, updateHash and recoverAliases never
     * overlap, even across different store names.
     */
    public final static Object lock = new Object();

    public LockedStore(Context context, String storeName) {
        synchronized (lock) {
            this.context   = context;
            this.storeName = storeName;
            // The CLibraryManager constructor immediately calls into native code and may seed a
            // key there when none exists yet.
            this.library   = new CLibraryManager(this.context);
            // Bound to the main looper, so callbacks posted by postError run on the UI thread.
            this.handler   = new Handler(this.context.getMainLooper());
        }
    }

    /**
     * Works as a test-and-set: asking for true succeeds only when the flag was false, and the
     * class-level synchronization stops two callers from both getting true. Clearing always
     * succeeds.
     */
    public static synchronized boolean setRunning(boolean value) {
        if (value) {
            if (LockedStore.running) return false;
            LockedStore.running = true;
            return true;
        } else {
            LockedStore.running = false;
            return true;
        }
    }

    /**
     * Reads the flag without taking the class monitor that setRunning uses.
     */
    public static boolean isRkIsRunning() {
        return LockedStore.running;
    }

    /**
     * Not synchronized itself; most callers in this class already hold lock when they reach it.
     */
    public final KeyStoreHelper getKeyManager() throws Exception {
        if (this.keyManager != null) return this.keyManager;
        this.keyManager = new KeyStoreHelper(this.context);
        return this.keyManager;
    }

    public void changeLock(final Callback<Void> callback) {
        // Recovery runs off the calling thread, and the callback is reached only through
        // postError, which hands it to the main-thread handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // If the flag is already set, nothing is recovered and the callback gets
                // GENERAL_PROCESS_IS_RUNNING instead.
                if (LockedStore.setRunning(true)) {
                    try {
                        LockedStore.recoverAliases(LockedStore.this);
                    } catch (Exception e) {
                        Logger.DEFAULT.logSecure("Error recovering dbAlias.");

                        LockedStore.postError(
                            LockedStore.this,
                            callback,
                            ErrorFactory.getNonFatalError(
                                LockedStore.this.context,
                                DiuError.STORE_REFRESHING_KEYS,
                                e
                            )
                        );

                        // Returning here keeps the success post below from running, so the
                        // callback is posted only once.
                        return;
                    }

                    // A null error tells the callback that recovery finished. recoverAliases also
                    // returns quietly when no alias and IV pair works.
                    LockedStore.postError(LockedStore.this, callback, null);
                } else {
                    Logger.DEFAULT.logSecure("RT Service Error: Its running.");

                    LockedStore.postError(
                        LockedStore.this,
                        callback,
                        ErrorFactory.getNonFatalError(
                            LockedStore.this.context,
                            DiuError.GENERAL_PROCESS_IS_RUNNING,
                            new IllegalStateException(
                                LockedStore.this.context.getString(R.string.EXCEPTION_RT_SERVICE_RUNNING)
                            )
                        )
                    );
                }
            }
        });

        // Expedited change
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Returns a store only after a decrypted key has opened it without a corruption report.
     * Otherwise it throws "Corrupted DB.". It also leaves the key material either refreshed or
     * pruned to the alias and IV that worked.
     */
    public SecureStore getStore() throws Exception {
        synchronized (lock) {
            // Ensuring Key-IV pair existence or generate one.
            if (SecurePreferences.getInstance().getStoreKey(this.context) == null) {
                // With no saved ciphertext, a new random key is encrypted under a freshly created
                // alias and saved before the search, so a first run has something to decrypt. The
                // returned plain key is not used here.
                saveDbKey(fetchAlias());
            }

            // Fetch data
            List<String> aliases;
            try {
                aliases = this.getKeyManager().listAliases();
            } catch (Throwable t) {
                Logger.DEFAULT.logSecure(t);
                aliases = null;
            }

            // A listing failure becomes an empty list, so the search finds nothing and the method
            // throws "Corrupted DB.".
            if (aliases == null) {
                aliases = new ArrayList<String>();
            }

            List<String>  ivs      = SecurePreferences.getInstance().getIvs(this.context);
            boolean       isValid  = false;
            SecureStore   store    = null;
            KeyIvPair     keyIvPair = null;

            // Finding valid key-iv pair
            outterfor:
            for (String alias : aliases) {
                for (String iv : ivs) {
                    // loading
                    byte[] dbKey = this.loadDbKey(alias, iv);
                    // loadDbKey returns null when there is no ciphertext or decryption fails, so
                    // that combination is skipped.
                    if (dbKey == null || dbKey.length <= 0) {
                        continue;
                    }

                    try {
                        store   = new SecureStore(this.context, this.storeName, dbKey);
                        // SecureFile.isCorrupted treats a missing file as not corrupted. Any key
                        // that decrypts is therefore accepted while no data file exists yet.
                        isValid = !store.isCorrupted();
                        if (isValid) {
                            keyIvPair = new KeyIvPair(alias, iv);
                            break outterfor;
                        }
                        // A corrupted result moves on without logging. Only an exception from
                        // opening the store reaches the log line below.
                        continue;
                    } catch (Exception e) {
                        // do nothing...
                    }

                    Logger.DEFAULT.logSecure("Error opening DB bKey.", null);
                }
            }

            if (!isValid) throw new Exception("Corrupted DB.");

            // Setting flag for refreshing cryptographic data.
            if (aliases.size() > 1) {
                SecurePreferences.getInstance().setNeedRefreshKeys(this.context, true);
            }

            // Checking for changing aliases by checking flag.
            boolean needFresh = SecurePreferences
                .getInstance()
                .getPreferences(this.context)
                .getBoolean("NEED_REFRESH_KEYS", true);

            if (needFresh) {
                refreshKeys(aliases, keyIvPair);
            } else {
                // Delete other aliases.
                aliases.remove(keyIvPair.alias);
                getKeyManager().deleteAliases(aliases);

                // Keeping only the valid IV.
                HashSet<String> ivSet = new HashSet<>();
                if (keyIvPair.iv != null) {
                    ivSet.add(keyIvPair.iv);
                }
                SharedPreferences.Editor editor = SecurePreferences.getInstance().getPreferences(this.context).edit();
                // Replaces the whole saved IV set with the one IV that worked.
                editor.putStringSet("IV", ivSet);
                editor.apply();
            }

            // Returning store
            return store;
        }
    }

    /**
     * Passes the current time in milliseconds as a decimal string. Code 1 or 90 counts as valid,
     * and on 90 that same timestamp is also stored through setDBDate. Any exception yields false.
     */
    public boolean isValidDate() {
        synchronized (lock) {
            try {

                String timestamp = String.valueOf(System.currentTimeMillis());
                int code         = this.library.isDBDateValid(timestamp);

                Logger.DEFAULT.logSecure("DATE Validating -> " + code);

                if (code == 90) {
                    this.library.setDBDate(timestamp);
                }

                return code == 1 || code == 90;

            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
                return false;
            }
        }
    }

    public boolean isValidHash() {
        synchronized (lock) {
            try {

                // Validating DB hash
                String data = Objects.requireNonNull(this.getStore().getHash());
                // The hash is SecureFile.getHash over the encrypted file bytes, so every write
                // changes it. requireNonNull turns a null hash into an exception, and the catch
                // then returns false.
                int    code = this.library.isDBHashValid(data);

                Logger.DEFAULT.logSecure("DBHASH Validating -> " + code);

                // As in the date check, code 90 both passes and stores the current value through
                // the matching setter.
                if (code == 90) {
                    this.library.setDBHash(data);
                }

                return code == 1 || code == 90;

            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
                return false;
            }
        }
    }

    /**
     * The preference edits are applied before the store is opened, so they stay in place even if
     * getStore throws and the file is never deleted.
     */
    public void reset() throws Exception {
        SharedPreferences preferences = SecurePreferences.getInstance().getPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("NEED_REFRESH_KEYS", true);
        editor.putString("HW_ID", null);
        editor.apply();
        this.getStore().delete();
    }

    /**
     * Sends the native layer the current file hash and time through the same setters the checks
     * call on code 90. Failures are only logged.
     */
    public void updateHash() {
        synchronized (lock) {
            try {
                this.library.setDBHash(Objects.requireNonNull(this.getStore().getHash()));
                this.library.setDBDate(String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Store not secure.", e);
            }
        }
    }

    /**
     * Logs a frame further up the current thread's stack as the caller. A new unique alias is
     * returned, or null if creating one fails.
     */
    public final String fetchAlias() {
        // Log function
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];

        Logger.DEFAULT.logSecure("Caller: " + caller.getClassName() + "::" + caller.getMethodName());

        try {
            return this.getKeyManager().createUniqueAlias();
        } catch (Throwable t) {
            Logger.DEFAULT.logSecure(t);
            return null;
        }
    }

    /**
     * Base64-decodes the IV and ciphertext and decrypts them with AES-CBC under the key stored for
     * the alias. The loop runs until data is set, for at most four attempts because tries counts
     * 3, 2, 1, 0 before stopping at -1. Any exception recorded along the way is rethrown
     * afterwards.
     */
    public final byte[] decryptKey(String alias, String cipheredDbKey, String iv) throws Exception {
        int       tries = 3;
        Exception error = null;
        byte[]    data  = null;

        do {
            try {
                KeyStoreHelper keyMan = this.getKeyManager();
                byte[] iblock = Base64.decode(iv, Base64.DEFAULT);
                byte[] block  = Base64.decode(cipheredDbKey, Base64.DEFAULT);

                Logger.DEFAULT.logSecure("data: "    + ByteArray.byteArrayToHexString(block));
                Logger.DEFAULT.logSecure("iv: "      + ByteArray.byteArrayToHexString(iblock));

                // Getting key
                Key key = keyMan.keyStore.getKey(alias, null);

                // Creating cipher
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding ");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iblock));
                CipherInputStream input = new CipherInputStream(new ByteArrayInputStream(block), cipher);

                // Reading decrypted data
                int b;
                // Plaintext is gathered one byte at a time until the cipher stream reports end of
                // stream with -1, then copied into an exact-size array.
                ArrayList<Byte> bytes = new ArrayList<>();

                while ((b = input.read()) != -1) {
                    bytes.add((byte) b);
                }

                data = new byte[bytes.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = bytes.get(i);
                }
            } catch (Exception e) {
                error = e;
            }

            tries--;
        } while (data == null && tries >= 0);

        if (error != null) throw error;
        return data;
    }

    /**
     * Returns null when no ciphertext is saved, when decryption fails or when it produces no data.
     * The search loops treat that as a combination to skip.
     */
    public final byte[] loadDbKey(String alias, String iv) {
        SecurePreferences prefs        = SecurePreferences.getInstance();
        String            ciphereDbKey = prefs.getStoreKey(this.context);
        byte[]            dbKey        = null;

        if (ciphereDbKey == null) {
            return null;
        }

        try {
            byte[] data = this.decryptKey(alias, ciphereDbKey, iv);

            if (data != null) {
                // Decodes as UTF-8 and re-encodes with the default charset. The key from saveDbKey
                // is Base64 text, which is ASCII, so its bytes come out unchanged.
                dbKey = new String(data, StandardCharsets.UTF_8).getBytes();
            } else {
                Logger.DEFAULT.logSecure("Error recovering dbKey. No exception.", null);
            }
        } catch (Exception e) {
            // No data or cannot recover.
            Logger.DEFAULT.logSecure("Error recovering dbKey.", e);
        }
        return dbKey;
    }

    public final byte[] saveDbKey(String alias) {
        // The key length is chosen at random: 16 or 32 characters are taken from the Base64 text
        // of securely generated random bytes, giving 16 or 32 key bytes.
        int    bitLen = (new Random().nextBoolean()) ? 128 : 256;
        byte[] seed   = new byte[bitLen / 8];
        new SecureRandom().nextBytes(seed);
        String dbKey  = Base64.encodeToString(seed, Base64.NO_WRAP);

        // The Base64 text of 16 seed bytes has 24 characters and of 32 bytes has 44. Taking the
        // first 16 or 32 characters gives the 16- or 32-byte AES key that SecureFile later uses.
        byte[] data = dbKey
            .substring(0, bitLen/8)
            .getBytes();

        try {
            CipherResult     result     = null;
            Exception        error      = null;
            int              tries      = 3;

            // Same retry scheme as decryptKey: up to four attempts, stopping early once a result
            // carries ciphertext.
            do {
                try {
                    result = this.getKeyManager().encrypt(alias, data);
                } catch (Exception e) {
                    error = e;
                }

                tries--;
            } while ((result == null || result.cipherText == null) && tries >= 0);

            if (error != null) throw error;

            if (result != null && result.cipherText != null) {
                // Both values use Base64.DEFAULT, which loadDbKey and refreshKeys later decode
                // with the same flag.
                SecurePreferences.getInstance().saveStoreKeyAndIv(
                    this.context,
                    Base64.encodeToString(result.cipherText, Base64.DEFAULT),
                    Base64.encodeToString(result.iv,         Base64.DEFAULT)
                );
            } else {
                Logger.DEFAULT.logSecure("Error saving dbKey. No exception.", null);
            }
        } catch (Exception e) {
            // Cannot save.
            Logger.DEFAULT.logSecure("Error saving dbKey.", e);
        }
        // The plain key is returned even when encryption or saving failed, so the caller cannot
        // tell whether it was persisted.
        return data;
    }

    /**
     * Runs the same alias-by-IV search as getStore but returns only the pair, not the opened
     * store. The result is null when nothing decrypts to a key that opens an uncorrupted store.
     */
    public final KeyIvPair findValidKeyPair(List<String> aliases, List<String> ivs) {
        KeyIvPair keyIvPair = null;
        boolean   isValid   = false;

        // Finding valid key-iv pair
        for (String alias : aliases) {
            for (String iv : ivs) {
                // loading
                byte[] dbKey = this.loadDbKey(alias, iv);
                if (dbKey == null || dbKey.length <= 0) {
                    continue;
                }

                try {
                    SecureStore store = new SecureStore(this.context, this.storeName, dbKey);
                    isValid = !store.isCorrupted();
                    if (isValid) {
                        keyIvPair = new KeyIvPair(alias, iv);
                        // The break leaves only the IV loop. The isValid check after it then
                        // returns from the alias loop.
                        break;
                    }
                } catch (Exception e) {
                    Logger.DEFAULT.logSecure("Error opening DB bKey.", null);
                    continue;
                }
            }

            if (isValid) return keyIvPair;
        }

        return keyIvPair;
    }

    /**
     * A null pair does nothing. Otherwise the key is decrypted with the pair, re-encrypted under a
     * new alias and saved with its new IV, and the old aliases and IVs are removed. The flag is
     * set first and cleared last, so a failure midway leaves it set and the next getStore
     * refreshes again.
     */
    public final void refreshKeys(List<String> oldAliases, KeyIvPair keyIvPair) throws Exception {
        if (keyIvPair == null) return;

        // If we have more IV the we have to change the key from SecurePreferences and refresh the alias.
        SecurePreferences.getInstance().setNeedRefreshKeys(this.context, true);

        // Changing alias
        // 1º Decipher
        String oldCipheredDbKey = SecurePreferences.getInstance().getStoreKey(this.context);

        KeyStoreHelper keyMan = this.getKeyManager();
        String alias          = keyIvPair.alias;
        // The pair's IV is the Base64 text saved in preferences, decoded the same way decryptKey
        // does.
        byte[] iv             = Base64.decode(keyIvPair.iv, Base64.DEFAULT);
        byte[] data           = Base64.decode(oldCipheredDbKey, Base64.DEFAULT);

        Logger.DEFAULT.logSecure("data: "    + ByteArray.byteArrayToHexString(data));
        Logger.DEFAULT.logSecure("iv: "      + ByteArray.byteArrayToHexString(iv));

        // Getting key
        Key key = keyMan.keyStore.getKey(alias, null);

        // Creating cipher
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding ");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        CipherInputStream input = new CipherInputStream(new ByteArrayInputStream(data), cipher);

        // Reading decrypted data
        int b;
        ArrayList<Byte> bytes = new ArrayList<>();

        while ((b = input.read()) != -1) {
            bytes.add((byte) b);
        }

        data = new byte[bytes.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = bytes.get(i);
        }

        // 2º Cipher with new key
        String newAlias = this.fetchAlias();
        // If fetchAlias returned null, the alias passed to encrypt is null.
        CipherResult result = this.getKeyManager().encrypt(newAlias, data);

        // 3º Change preferences
        String cipherText = Base64.encodeToString(result.cipherText, Base64.DEFAULT);
        String ivBase64   = Base64.encodeToString(result.iv, Base64.DEFAULT);

        SecurePreferences.getInstance().saveStoreKeyAndIv(
            this.context,
            cipherText,
            ivBase64
        );

        // Delete other aliases.
        oldAliases.remove(newAlias);
        this.getKeyManager().deleteAliases(oldAliases);

        // Keeping only the new IV.
        HashSet<String> ivSet = new HashSet<>();
        if (ivBase64 != null) {
            ivSet.add(ivBase64);
        }
        SharedPreferences.Editor editor = SecurePreferences.getInstance().getPreferences(this.context).edit();
        editor.putStringSet("IV", ivSet);
        editor.apply();

        // Removing flag
        SecurePreferences.getInstance().setNeedRefreshKeys(this.context, false);
    }

    /**
     * Clears the running flag before posting, then hands the callback and error, null meaning
     * success, to the main-thread handler.
     */
    public static void postError(LockedStore              lockedStore,
                                 Callback<Void>           callback,
                                 DiuError error) {

        LockedStore.setRunning(false);
        lockedStore.handler.post(new CallbackRunnable(
            lockedStore,
            callback,
            error
        ));
    }

    /**
     * Holds the shared lock across listing aliases, searching for a working pair and refreshing,
     * so no getStore can run between these steps.
     */
    public static void recoverAliases(LockedStore lockedStore) throws Exception {
        synchronized (LockedStore.lock) {
            // Fetch data
            List<String> aliases;
            try {
                aliases = lockedStore.getKeyManager().listAliases();
            } catch (Throwable t) {
                Logger.DEFAULT.logSecure(t);
                aliases = null;
            }

            if (aliases == null) {
                aliases = new ArrayList<String>();
            }

            List<String>  ivs      = SecurePreferences.getInstance().getIvs(lockedStore.context);
            // A null pair makes refreshKeys return without changes, and changeLock then still
            // reports success.
            KeyIvPair     keyIvPair = lockedStore.findValidKeyPair(aliases, ivs);

            lockedStore.refreshKeys(aliases, keyIvPair);
        }
    }

    //region KVPair
    public static class KeyIvPair {
        /**
         * Alias in the key store used to decrypt the saved store key.
         */
        public String alias;
        /**
         * Base64 IV text as saved in preferences, not decoded bytes.
         */
        public String iv;

        public KeyIvPair(String alias, String iv) {
            this.alias = alias;
            this.iv    = iv;
        }
    }
    //endregion

}
