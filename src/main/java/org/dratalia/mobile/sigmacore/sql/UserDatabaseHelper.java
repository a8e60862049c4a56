/*
 * Creates the five user tables in a SQLite file at version 1 and rebuilds them from scratch on any
 * version change, so stored data is never migrated. dropAll clears everything by dropping and
 * recreating the tables inside one transaction.
 */
package org.dratalia.mobile.sigmacore.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's user database: the identified user, its profiles, the known services, the
 * services active per profile and the received notifications.
 */
public class UserDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every table created in onCreate must be listed here. Otherwise upgrade and dropAll would
     * leave it behind with its old rows, and onCreate's CREATE TABLE for it would then fail.
     */
    private static final String[] TABLES = {"notifications", "active_services", "services", "profiles", "users"};

    public UserDatabaseHelper(Context context) {
        super(context, "sigma_user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id is UNIQUE, so a second plain insert of the same user fails unless a conflict
        // rule is used.
        db.execSQL("CREATE TABLE users ("
                + "_id INTEGER PRIMARY KEY, "
                + "user_id TEXT NOT NULL UNIQUE, "
                + "full_name TEXT, "
                + "token TEXT, "
                + "registration_id TEXT)");
        db.execSQL("CREATE TABLE profiles ("
                + "_id INTEGER PRIMARY KEY, "
                + "profile_key TEXT NOT NULL UNIQUE, "
                + "profile_description TEXT, "
                + "identified BOOLEAN, "
                + "last_service TEXT)");
        db.execSQL("CREATE TABLE services ("
                + "_id INTEGER PRIMARY KEY, "
                + "service_key TEXT NOT NULL UNIQUE, "
                + "service_internalID INTEGER, "
                + "url TEXT, "
                + "available BOOLEAN)");
        // Profiles and services are linked by their key text, not by _id; service_order gives the
        // order of a profile's services.
        db.execSQL("CREATE TABLE active_services ("
                + "_id INTEGER PRIMARY KEY, "
                + "profile TEXT NOT NULL, "
                + "service TEXT NOT NULL, "
                + "service_order INTEGER)");
        db.execSQL("CREATE TABLE notifications ("
                + "_id INTEGER PRIMARY KEY, "
                + "module_id INTEGER, "
                + "module_key TEXT, "
                + "profile_key TEXT, "
                + "title TEXT, "
                + "body TEXT, "
                + "message TEXT, "
                + "consumed BOOLEAN, "
                + "insert_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws. Here a downgrade is treated like an
        // upgrade: wipe and recreate.
        onUpgrade(db, oldVersion, newVersion);
    }

    private static void dropTables(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    /**
     * Removes all the user data (logout): the tables are dropped and created empty.
     */
    public void dropAll() {
        SQLiteDatabase db = getWritableDatabase();
        // SQLite DDL is transactional, so a failure partway rolls back and no table is left
        // missing.
        db.beginTransaction();
        try {
            dropTables(db);
            onCreate(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
