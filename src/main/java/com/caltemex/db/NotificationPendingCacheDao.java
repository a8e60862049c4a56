/*
 * Maps NotificationPendingCache objects to and from a two-column SQLite table through greenDAO's
 * AbstractDao, keyed by the text column regkey rather than by a row id. The Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all follow the
 * same order, key first and then the serialized payload, so adding or moving a column means
 * changing all four. The table must exist, for instance through createTable, before any row is
 * read or written.
 */
package com.caltemex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationPendingCacheDao extends AbstractDao<NotificationPendingCache, String> {

    public static final String TABLENAME = "NotificationPendingCache";

    /**
     * Properties of entity NotificationPendingCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MRegKey = new Property(0, String.class, "mRegKey", true, "regkey");
        public final static Property MPendingNotificationSerialized = new Property(1, String.class, "mPendingNotificationSerialized", false, "pendingNotification");
    }


    public NotificationPendingCacheDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationPendingCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains "IF NOT EXISTS ", so creating a table that
        // already exists succeeds instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NotificationPendingCache\" (" + //
                "\"regkey\" TEXT PRIMARY KEY NOT NULL ," + // 0: mRegKey
                "\"pendingNotification\" TEXT);"); // 1: mPendingNotificationSerialized
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NotificationPendingCache\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationPendingCache entity) {
        // Statements are reused across entities, so earlier values are cleared first, and a null
        // field is then simply left unbound and is written as NULL.
        stmt.clearBindings();
 
        String mRegKey = entity.getMRegKey();
        if (mRegKey != null) {
            stmt.bindString(1, mRegKey);
        }
 
        String mPendingNotificationSerialized = entity.getMPendingNotificationSerialized();
        if (mPendingNotificationSerialized != null) {
            stmt.bindString(2, mPendingNotificationSerialized);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to a raw Android
     * SQLiteStatement, so the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationPendingCache entity) {
        stmt.clearBindings();
 
        String mRegKey = entity.getMRegKey();
        if (mRegKey != null) {
            stmt.bindString(1, mRegKey);
        }
 
        String mPendingNotificationSerialized = entity.getMPendingNotificationSerialized();
        if (mPendingNotificationSerialized != null) {
            stmt.bindString(2, mPendingNotificationSerialized);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor; with offset 2 the key is
        // read from column 2 and the payload from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationPendingCache readEntity(Cursor cursor, int offset) {
        NotificationPendingCache entity = new NotificationPendingCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mRegKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mPendingNotificationSerialized
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationPendingCache entity, int offset) {
        // Refills an existing instance in place, which isEntityUpdateable returning true permits.
        entity.setMRegKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMPendingNotificationSerialized(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NotificationPendingCache entity, long rowId) {
        // The key is the regkey string itself, so the SQLite rowId is not used and the entity's
        // own key is returned unchanged.
        return entity.getMRegKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NotificationPendingCache entity) {
        if(entity != null) {
            return entity.getMRegKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotificationPendingCache entity) {
        // Unlike getKey, this does not check for null, so the entity passed in must be non-null.
        return entity.getMRegKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
