/*
 * Concrete Room database behind AsistenciaDB. createOpenHelper plugs a RoomOpenHelper delegate
 * into the SQLite open helper: createAllTables builds a fresh file, onOpen turns on foreign keys
 * and starts change tracking, and onValidateSchema checks the real tables against the expected
 * ones. createInvalidationTracker names the tables whose writes observers hear about, and
 * clearAllTables deletes every row. The DAO getters build each DAO lazily, once, and share it
 * across threads.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AsistenciaDB_Impl extends AsistenciaDB {
  // volatile, so a thread that reads a non-null value on the unlocked fast path of getTopicsDao
  // sees a fully built DAO; the other two DAO fields work the same way.
  private volatile TopicsDAO _topicsDAO;

  private volatile RegistroAsistenciaDAO _registroAsistenciaDAO;

  private volatile ConfigDAO _configDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 must equal the @Database version. The first hash passed after this delegate must equal
    // the one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses CREATE TABLE IF NOT EXISTS, so an existing table keeps its rows. The
        // NOT NULL columns here must match the notNull flags in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `id_topic` TEXT, `nombre` TEXT, `info` TEXT, `tipo_origen` INTEGER NOT NULL, `fecha_inicio` INTEGER NOT NULL, `fecha_fin` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL, `edit_time` INTEGER NOT NULL)");
        // Each sucesos row points at its topic. ON DELETE CASCADE removes a topic's slots along
        // with it, which SQLite enforces only after onOpen has turned foreign_keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sucesos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `topic_id` INTEGER, `hora_inicio` INTEGER, `hora_fin` INTEGER, `dias_semana` TEXT, `info` TEXT, FOREIGN KEY(`topic_id`) REFERENCES `topics`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign key column, so finding or cascading the slots of one topic does not
        // scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sucesos_topic_id` ON `sucesos` (`topic_id`)");
        // asistencias has no foreign key; it stores the topic name, id and type as plain copies,
        // so deleting a topic leaves its attendance records untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asistencias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `event_id` TEXT, `nombre_topic` TEXT, `id_topic` TEXT, `tipo_origen_topic` INTEGER NOT NULL, `hora_inicio` TEXT, `hora_fin` TEXT, `exactitud` REAL NOT NULL, `observaciones` TEXT, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `fecha` INTEGER, `fecha_ubicacion` INTEGER, `hay_ubicacion` INTEGER NOT NULL, `tipo_usuario` INTEGER NOT NULL, `tipo_asistente` INTEGER NOT NULL, `modo` INTEGER NOT NULL, `sincronizado` INTEGER NOT NULL, `info` TEXT, `tipo` INTEGER NOT NULL)");
        // clave is the primary key, so with the INSERT OR REPLACE of ConfigDAO_Impl each key holds
        // at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`clave` TEXT NOT NULL, `valor` TEXT, PRIMARY KEY(`clave`))");
        // room_master_table keeps the schema identity hash in the single row with id 42.
        // RoomOpenHelper compares it on open with the expected hash, and a difference makes it
        // throw instead of opening.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1f7b1e0c7a4e25a8b7c0d3e9a51c42')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration wipes the file: all four tables are dropped, then each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `topics`");
        _db.execSQL("DROP TABLE IF EXISTS `sucesos`");
        _db.execSQL("DROP TABLE IF EXISTS `asistencias`");
        _db.execSQL("DROP TABLE IF EXISTS `config`");
        // mCallbacks is null when no callback was registered, hence the check before each loop.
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
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the tracked
        // tables can be noticed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text-search sync triggers before a migration runs. This schema
        // declares no full-text tables, so onPostMigrate has nothing to recreate.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 9 is the column count of topics. Each Column gives the name, SQL type,
        // NOT NULL flag, position in the primary key (0 when not part of it) and default value.
        final HashMap<String, TableInfo.Column> _columnsTopics = new HashMap<String, TableInfo.Column>(9);
        // id has primary key position 1 but notNull false, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT declared without NOT NULL.
        _columnsTopics.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("id_topic", new TableInfo.Column("id_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tipo_origen is INTEGER NOT NULL in createAllTables, so its flag is true; a file where
        // the column is nullable would fail this check.
        _columnsTopics.put("tipo_origen", new TableInfo.Column("tipo_origen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("fecha_inicio", new TableInfo.Column("fecha_inicio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("fecha_fin", new TableInfo.Column("fecha_fin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopics.put("edit_time", new TableInfo.Column("edit_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopics = new TableInfo("topics", _columnsTopics, _foreignKeysTopics, _indicesTopics);
        final TableInfo _existingTopics = TableInfo.read(_db, "topics");
        // TableInfo.equals compares columns, foreign keys and indices, so a missing or extra
        // column in the file counts as a mismatch.
        if (! _infoTopics.equals(_existingTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "topics(es.seldatro.android.asistencia.room.objects.TopicDB).\n"
                  + " Expected:\n" + _infoTopics + "\n"
                  + " Found:\n" + _existingTopics);
        }
        final HashMap<String, TableInfo.Column> _columnsSucesos = new HashMap<String, TableInfo.Column>(6);
        _columnsSucesos.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("hora_inicio", new TableInfo.Column("hora_inicio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("hora_fin", new TableInfo.Column("hora_fin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("dias_semana", new TableInfo.Column("dias_semana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSucesos.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSucesos = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, mirroring the FOREIGN KEY clause of sucesos.
        _foreignKeysSucesos.add(new TableInfo.ForeignKey("topics", "CASCADE", "NO ACTION",Arrays.asList("topic_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSucesos = new HashSet<TableInfo.Index>(1);
        // Non-unique, ascending index on topic_id, the same as the CREATE INDEX in
        // createAllTables.
        _indicesSucesos.add(new TableInfo.Index("index_sucesos_topic_id", false, Arrays.asList("topic_id"), Arrays.asList("ASC")));
        final TableInfo _infoSucesos = new TableInfo("sucesos", _columnsSucesos, _foreignKeysSucesos, _indicesSucesos);
        final TableInfo _existingSucesos = TableInfo.read(_db, "sucesos");
        if (! _infoSucesos.equals(_existingSucesos)) {
          return new RoomOpenHelper.ValidationResult(false, "sucesos(es.seldatro.android.asistencia.modelo.suceso.Suceso).\n"
                  + " Expected:\n" + _infoSucesos + "\n"
                  + " Found:\n" + _existingSucesos);
        }
        final HashMap<String, TableInfo.Column> _columnsAsistencias = new HashMap<String, TableInfo.Column>(21);
        _columnsAsistencias.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("nombre_topic", new TableInfo.Column("nombre_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("id_topic", new TableInfo.Column("id_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_origen_topic", new TableInfo.Column("tipo_origen_topic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hora_inicio", new TableInfo.Column("hora_inicio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hora_fin", new TableInfo.Column("hora_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("exactitud", new TableInfo.Column("exactitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("observaciones", new TableInfo.Column("observaciones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("fecha", new TableInfo.Column("fecha", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("fecha_ubicacion", new TableInfo.Column("fecha_ubicacion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("hay_ubicacion", new TableInfo.Column("hay_ubicacion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_usuario", new TableInfo.Column("tipo_usuario", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo_asistente", new TableInfo.Column("tipo_asistente", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("modo", new TableInfo.Column("modo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsistencias.put("tipo", new TableInfo.Column("tipo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsistencias = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsistencias = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsistencias = new TableInfo("asistencias", _columnsAsistencias, _foreignKeysAsistencias, _indicesAsistencias);
        final TableInfo _existingAsistencias = TableInfo.read(_db, "asistencias");
        if (! _infoAsistencias.equals(_existingAsistencias)) {
          return new RoomOpenHelper.ValidationResult(false, "asistencias(es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB).\n"
                  + " Expected:\n" + _infoAsistencias + "\n"
                  + " Found:\n" + _existingAsistencias);
        }
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(2);
        // clave is both NOT NULL and primary key position 1, matching `clave` TEXT NOT NULL with
        // PRIMARY KEY(`clave`).
        _columnsConfig.put("clave", new TableInfo.Column("clave", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("valor", new TableInfo.Column("valor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "config");
        if (! _infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config(es.seldatro.android.asistencia.room.objects.ConfigDB).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1f7b1e0c7a4e25a8b7c0d3e9a51c42", "3b2e51f0c4d9a8e76f1a2b3c4d5e6f70");
    // The helper gets the context, the database name and the callback above; Android's SQLite
    // helpers treat a null name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches only the four real tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topics","sucesos","asistencias","config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting every row and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring foreign key checks to commit lets the four DELETEs run in any order without a
        // check failing partway.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `topics`");
      _db.execSQL("DELETE FROM `sucesos`");
      _db.execSQL("DELETE FROM `asistencias`");
      _db.execSQL("DELETE FROM `config`");
      // Success is marked only after all four DELETEs, so a failure in any of them rolls back
      // every one.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Runs in finally even after a failure: the checkpoint copies the write-ahead log into the
      // main file, and the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TopicsDAO getTopicsDao() {
    // Double-checked locking: a field already set is returned without locking; otherwise the lock
    // on this database ensures only one TopicsDAO_Impl is created.
    if (_topicsDAO != null) {
      return _topicsDAO;
    } else {
      synchronized(this) {
        if(_topicsDAO == null) {
          _topicsDAO = new TopicsDAO_Impl(this);
        }
        return _topicsDAO;
      }
    }
  }

  @Override
  public RegistroAsistenciaDAO getRegistroAsistenciaDao() {
    if (_registroAsistenciaDAO != null) {
      return _registroAsistenciaDAO;
    } else {
      synchronized(this) {
        if(_registroAsistenciaDAO == null) {
          _registroAsistenciaDAO = new RegistroAsistenciaDAO_Impl(this);
        }
        return _registroAsistenciaDAO;
      }
    }
  }

  @Override
  public ConfigDAO getConfigDao() {
    if (_configDAO != null) {
      return _configDAO;
    } else {
      synchronized(this) {
        if(_configDAO == null) {
          _configDAO = new ConfigDAO_Impl(this);
        }
        return _configDAO;
      }
    }
  }
}
