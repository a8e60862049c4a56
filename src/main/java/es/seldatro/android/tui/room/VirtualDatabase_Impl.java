/*
 * Supplies the concrete VirtualDatabase that Room opens. Its open helper creates the usostui table
 * together with Room's metadata table, records the schema identity hash, and checks on each open
 * that the existing table still matches the expected columns. The invalidation tracker watches
 * usostui. clearAllTables empties that table inside a transaction, and actionDao creates the
 * single DAO instance the first time it is requested.
 */
package es.seldatro.android.tui.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import es.seldatro.android.tui.room.dao.UsoTuiDao;
import es.seldatro.android.tui.room.dao.UsoTuiDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualDatabase_Impl extends VirtualDatabase {
  private volatile UsoTuiDao _usoTuiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate must equal VirtualDatabase.VERSION, and the two hash strings
    // are compared with the identity hash stored in the database to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The action column is declared DEFAULT NULL; onValidateSchema expects that same default,
        // so the two statements must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usostui` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `value` TEXT, `descripcion` TEXT, `action` TEXT DEFAULT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18b402b81e956d6ae5f6a926c830d0fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during destructive migration: the table is dropped first, then every registered
        // callback is told about it.
        _db.execSQL("DROP TABLE IF EXISTS `usostui`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is set up and before the callbacks
        // run, since both may use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsostui = new HashMap<String, TableInfo.Column>(5);
        // Only _id has primaryKeyPosition 1 and notNull true; the other columns are nullable and
        // not part of the key, matching the CREATE TABLE statement above.
        _columnsUsostui.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsostui.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsostui.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsostui.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsostui.put("action", new TableInfo.Column("action", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsostui = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsostui = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsostui = new TableInfo("usostui", _columnsUsostui, _foreignKeysUsostui, _indicesUsostui);
        // Reads the table as it actually exists on disk, so any difference in columns, types,
        // defaults, keys or indices makes the equality check fail.
        final TableInfo _existingUsostui = TableInfo.read(_db, "usostui");
        if (! _infoUsostui.equals(_existingUsostui)) {
          // The failing result carries both descriptions so the mismatch between expected and
          // found schema can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "usostui(es.seldatro.android.tui.room.objects.UsoTui).\n"
                  + " Expected:\n" + _infoUsostui + "\n"
                  + " Found:\n" + _existingUsostui);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "18b402b81e956d6ae5f6a926c830d0fc", "d9160c00d6878912a0e546a4ab0b636f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only usostui is observed, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "usostui");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `usostui`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletion is flushed from the
      // write-ahead log into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if the caller still has an outer
      // transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UsoTuiDao actionDao() {
    // Double-checked creation: the volatile read avoids locking once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_usoTuiDao != null) {
      return _usoTuiDao;
    } else {
      synchronized(this) {
        if(_usoTuiDao == null) {
          _usoTuiDao = new UsoTuiDao_Impl(this);
        }
        return _usoTuiDao;
      }
    }
  }
}
