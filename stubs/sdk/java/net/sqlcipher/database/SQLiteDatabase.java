// Stand-in for SQLCipher for Android's SQLiteDatabase (its Java layer only calls the native sqlcipher library,
// a device part that does not run on the JVM): the members the card store calls.
package net.sqlcipher.database;

import android.content.Context;

import java.io.File;

/**
 * An encrypted database handed to the ORMLite helper callbacks. The stand-in has no native library to load and
 * keeps no state: the store runs on the platform SQLite (see the ormlite-sqlcipher stand-in).
 */
public class SQLiteDatabase {

    /**
     * Unlike SQLCipher, which loads its native libraries here, this ignores both arguments.
     */
    public static synchronized void loadLibs(Context context, File workspace) {
        // nothing to load: no native library in the stand-in
    }
}
