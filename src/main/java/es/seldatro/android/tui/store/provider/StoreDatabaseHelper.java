/*
 * Opens the SQLCipher-backed store through the OrmLite base helper. getInstance first calls
 * loadLibs, which once per process removes the legacy tui_store.db and its additional files, then
 * loads the native SQLCipher libraries. Only after that is a new helper built, so each call
 * returns a fresh instance rather than a shared one. Upgrades delegate to the base class and then
 * clean the additional files, logging failures instead of throwing.
 */
package es.seldatro.android.tui.store.provider;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.provider.ormlite.OrmLiteDatabaseHelper;
import es.seldatro.android.tui.store.provider.ormlite.OrmLiteUriMatcher;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public final class StoreDatabaseHelper extends OrmLiteDatabaseHelper {

    /**
     * Database version
     */
    public static final int DATABASE_VERSION = 13;

    /**
     * Database name.
     */
    public static final String DATABASE_NAME = "tui_secure_store.db";

    private static final String TAG = "StoreDatabaseHelper";

    /**
     * Read and set only inside the synchronized loadLibs, so concurrent first calls delete the old
     * file and load the libraries only once.
     */
    private static boolean libsLoaded = false;

    private final Context mContext;

    /**
     * Main constructor just private access.
     *
     * @param context store's parent context.
     */
    private StoreDatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Load essential libraries to database.
     *
     * @param context parent context.
     */
    private static synchronized void loadLibs(final Context context) {
        if (!libsLoaded) {
            deleteUnencriptedDb(context);
            // This must run before any database is opened, which is why getInstance calls loadLibs
            // ahead of the constructor.
            SQLiteDatabase.loadLibs(context, context.getFilesDir());
            libsLoaded = true;
        }
    }

    /**
     * Returns a new instance of the class, loading the database libraries first if needed.
     *
     * @param context parent context.
     * @return instance of StoreDatabaseHelper.
     */
    public static StoreDatabaseHelper getInstance(final Context context) {
        loadLibs(context);
        return new StoreDatabaseHelper(context);
    }

    @Override
    public OrmLiteUriMatcher getUriMatcher() {
        new StoreUriMatcher(StoreContract.CONTENT_AUTHORITY);
        return OrmLiteUriMatcher.getInstance(StoreUriMatcher.class, StoreContract.CONTENT_AUTHORITY);
    }

    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // The base upgrade runs first and the additional files are cleaned afterwards. A
        // CardStoreHelperException is logged through CrashLogger, so the upgrade still completes.
        super.onUpgrade(database, connectionSource, oldVersion, newVersion);
        try {
            CardStoreHelper.cleanAditionalFiles(mContext);
        } catch (CardStoreHelperException e) {
            CrashLogger.getInstance().exception(TAG, "Excepción no esperada al intentar actualizar la base de datos", e);
        }
    }

    private static void deleteUnencriptedDb(final Context context) {
        // The legacy name differs from DATABASE_NAME, so the encrypted store never matches here.
        final File file = context.getDatabasePath("tui_store.db");
        if (file.exists()) {
            try {
                file.delete();
                CardStoreHelper.cleanAditionalFiles(context);
            } catch (CardStoreHelperException e) {
                CrashLogger.getInstance().exception(TAG, "Excepción no esperada al intentar eliminar la base de datos antigua", e);
            }
        }
    }
}
