/*
 * Opens an OrmLite-managed SQLCipher database whose tables come from the entity classes listed by
 * a subclass's URI matcher. Creation adds each listed table if it is missing. Any version change
 * drops and rebuilds every listed table empty, which discards stored rows and ignores the version
 * numbers. Schema failures go to the crash logger and are rethrown unchecked, which fails the
 * open.
 */
package es.seldatro.android.tui.store.provider.ormlite;

import android.content.Context;
import android.util.Log;

import com.google.common.hash.Hashing;
import com.j256.ormlite.cipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.tui.network.objects.Device;
import es.seldatro.android.tui.utils.DeviceFactory;

import java.nio.charset.Charset;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class OrmLiteDatabaseHelper<U extends OrmLiteUriMatcher> extends OrmLiteSqliteOpenHelper {

    private static final String TAG = OrmLiteDatabaseHelper.class.getSimpleName();

    /**
     * Kept so the password can be derived again from the device each time the database opens.
     */
    private final Context mContext;

    public OrmLiteDatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            U uriMatcher = getUriMatcher();
            // createTableIfNotExists keeps this safe to run against a file that already holds some
            // tables; a failure on one class stops the rest and fails the open.
            for (Class<?> clazz : uriMatcher.getClasses()) {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().exception(TAG, "No se ha podido crear la base de datos", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            U uriMatcher = getUriMatcher();
            for (Class<?> clazz : uriMatcher.getClasses()) {
                try {
                    // Passing true asks OrmLite to ignore drop errors, and the catch only logs
                    // what still escapes. The createTable call below has no if-not-exists guard,
                    // so a table that was not dropped makes the whole upgrade fail.
                    TableUtils.dropTable(connectionSource, clazz, true);
                } catch (Exception e) {
                    Log.w(TAG, "La tabla no exist\u00eda previamente", e);
                }
                TableUtils.createTable(connectionSource, clazz);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().exception(TAG, "No se ha podido actualizar la base de datos", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the SHA-512 of the device id as 128 lowercase hex characters. The device id and
     * default charset must stay the same, or an existing encrypted file cannot be opened.
     */
    @Override
    protected String getPassword() {

        // Generate the seed
        Device device = DeviceFactory.crearDevice(mContext);

        // Generate the password
        return Hashing.sha512().hashString(device.getDeviceid(), Charset.defaultCharset()).toString();
    }

    /**
     * Called on every create and upgrade; the order of its classes sets the order in which tables
     * are built.
     */
    public abstract U getUriMatcher();

}
