// Stand-in for ormlite-sqlcipher's OrmLiteSqliteOpenHelper (not served by a registry): ORMLite (ormlite-android)
// over the platform SQLite; the SQLCipher encryption with getPassword() is the native part left out.
package com.j256.ormlite.cipher.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import net.sqlcipher.database.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Open helper whose callbacks receive an ORMLite connection source for the database being created or upgraded.
 */
public abstract class OrmLiteSqliteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

    protected final AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

    public OrmLiteSqliteOpenHelper(Context context, String databaseName,
                                   android.database.sqlite.SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                                   int newVersion);

    /** The key of the encrypted database (not applied by the stand-in). */
    protected abstract String getPassword();

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getConnectionSource(), clazz);
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {
        // Subclasses always receive null as the database here, where the library passes the open
        // SQLCipher database, so they can only work through the connection source.
        withConnection(db, () -> onCreate((SQLiteDatabase) null, connectionSource));
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        // As with onCreate, the database argument is always null here, and upgrade code must use
        // the connection source.
        withConnection(db, () -> onUpgrade((SQLiteDatabase) null, connectionSource, oldVersion, newVersion));
    }

    @Override
    public void close() {
        super.close();
        connectionSource.close();
    }

    /** Runs a callback with the database being opened as ORMLite's connection (it is not open to others yet). */
    private void withConnection(android.database.sqlite.SQLiteDatabase db, Runnable callback) {
        DatabaseConnection conn = connectionSource.getSpecialConnection(null);
        boolean clearSpecial = false;
        if (conn == null) {
            conn = new AndroidDatabaseConnection(db, true);
            try {
                connectionSource.saveSpecialConnection(conn);
                clearSpecial = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            callback.run();
        } finally {
            if (clearSpecial) {
                connectionSource.clearSpecialConnection(conn);
            }
        }
    }
}
