/*
 * Contract for encrypted byte storage split between user and app preference files;
 * initStoreAndKeys must succeed before values can be set or read.
 */
package com.caltemex.utils.secure.ciphers;

import android.content.Context;

/**
 * Encrypted key-value storage backed by SharedPreferences
 */
public interface CryptedStorageInterface {

    boolean initStoreAndKeys( Context iCtx);

    void setData(CryptAsimHelper.PrefsType iType, String skey, byte[] data);

    byte[] getData(CryptAsimHelper.PrefsType iType, String skey);

    void remove(CryptAsimHelper.PrefsType iType, String skey);
}
