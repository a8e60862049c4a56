/*
 * Room database over the llave and audit_trail tables at schema version 1. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops and validates both tables and forwards lifecycle
 * events to the registered callbacks. The invalidation tracker watches both tables so that
 * observed queries refresh after writes. Each DAO is created lazily, once per database instance,
 * and clearAllTables empties both tables in one transaction before compacting the file.
 */
package es.seldatro.android.saltolock.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaltoDB_Impl extends SaltoDB {
  // volatile lets the unsynchronised first check in the getter see a DAO that another thread has
  // fully published.
  private volatile AuditTrailDAO _auditTrailDAO;

  private volatile LlaveDAO _llaveDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version this helper expects; a database file at another version goes
    // through Room's migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `llave` (`id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `binary_data` TEXT NOT NULL, `salto_ext_user_id` TEXT, `data_type` TEXT, `installation_id` TEXT, `end_date` INTEGER, PRIMARY KEY(`id`))");
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted audit rows, which llave's
        // plain INTEGER key does not guarantee.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audit_trail` (`auditData` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper; on open,
        // Room compares the two and rejects a file whose stored hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37ea4854e23a6d39191555e61f17b91e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No foreign keys link the two tables, so the drop order does not matter; callbacks hear
        // about the destructive migration only after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `llave`");
        _db.execSQL("DROP TABLE IF EXISTS `audit_trail`");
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
        // mDatabase is set before the tracker and the callbacks run, so both can already use the
        // open database.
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
        // Runs before any migration, so full-text sync triggers that Room manages do not interfere
        // with it.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, SQL type, NOT NULL flag and primary key position (0
        // when it is not part of the key), and these must match createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsLlave = new HashMap<String, TableInfo.Column>(7);
        _columnsLlave.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("binary_data", new TableInfo.Column("binary_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("salto_ext_user_id", new TableInfo.Column("salto_ext_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("data_type", new TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("installation_id", new TableInfo.Column("installation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLlave.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLlave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLlave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLlave = new TableInfo("llave", _columnsLlave, _foreignKeysLlave, _indicesLlave);
        final TableInfo _existingLlave = TableInfo.read(_db, "llave");
        // Any difference, such as a column made nullable by hand, fails validation, and Room
        // refuses to open the database with this message.
        if (! _infoLlave.equals(_existingLlave)) {
          return new RoomOpenHelper.ValidationResult(false, "llave(es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO).\n"
                  + " Expected:\n" + _infoLlave + "\n"
                  + " Found:\n" + _existingLlave);
        }
        final HashMap<String, TableInfo.Column> _columnsAuditTrail = new HashMap<String, TableInfo.Column>(2);
        _columnsAuditTrail.put("auditData", new TableInfo.Column("auditData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditTrail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditTrail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditTrail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditTrail = new TableInfo("audit_trail", _columnsAuditTrail, _foreignKeysAuditTrail, _indicesAuditTrail);
        final TableInfo _existingAuditTrail = TableInfo.read(_db, "audit_trail");
        if (! _infoAuditTrail.equals(_existingAuditTrail)) {
          return new RoomOpenHelper.ValidationResult(false, "audit_trail(es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO).\n"
                  + " Expected:\n" + _infoAuditTrail + "\n"
                  + " Found:\n" + _existingAuditTrail);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37ea4854e23a6d39191555e61f17b91e", "5bb5aef73d55ecb006d14477d0e4a328");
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
    // Observed queries on either table are re-run whenever it is modified; no views or shadow
    // tables need mapping.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "llave","audit_trail");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and the VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `llave`");
      _db.execSQL("DELETE FROM `audit_trail`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the WAL back into the main file so that VACUUM can shrink it; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuditTrailDAO getAuditTrailDao() {
    // The lock is taken only on first use, and the second check inside it stops two threads from
    // each creating a DAO.
    if (_auditTrailDAO != null) {
      return _auditTrailDAO;
    } else {
      synchronized(this) {
        if(_auditTrailDAO == null) {
          _auditTrailDAO = new AuditTrailDAO_Impl(this);
        }
        return _auditTrailDAO;
      }
    }
  }

  @Override
  public LlaveDAO getLlaveDao() {
    if (_llaveDAO != null) {
      return _llaveDAO;
    } else {
      synchronized(this) {
        if(_llaveDAO == null) {
          _llaveDAO = new LlaveDAO_Impl(this);
        }
        return _llaveDAO;
      }
    }
  }
}
