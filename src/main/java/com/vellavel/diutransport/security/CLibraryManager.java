/*
 * Java binding to a native library. The constructor passes the app's no-backup files directory to
 * setFilesPath, then calls getDBKey and, only when it returns null, passes sendKeys a one-element
 * array holding a random UUID string. The other native methods take and return strings, byte
 * arrays and int codes; LockedStore accepts codes 1 and 90 from the date and hash checks.
 */
package com.vellavel.diutransport.security;

import android.content.Context;

import java.util.UUID;

public final class CLibraryManager {

    @SuppressWarnings("unused")
    public CLibraryManager(Context context) {

        // Saving filePath
        setFilesPath(context.getNoBackupFilesDir().getAbsolutePath());

        // Generating dbKey
        String dbKey = getDBKey();
        if (dbKey == null) {
            sendKeys(new String[] { UUID.randomUUID().toString() });
        }
    }

    public native int setData(byte[] input);

    public final native String getDBKey();

    public final native int setFilesPath(String filesPath);

    public final native int sendKeys(String[] keys);

    //region DateHash Validation
    public native int isDBDateValid(String firstTime);

    public native int setDBDate(String firstTime);

    public native int isDBHashValid(String firstData);

    public native int setDBHash(String firstData);
    //endregion

    //region Randomize
    public native byte[] getRandom(int size);
    //endregion
}
