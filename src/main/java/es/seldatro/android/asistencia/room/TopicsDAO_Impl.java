/*
 * Implements the topic and suceso queries against a RoomDatabase. The constructor builds, once, an
 * adapter for each write shape (insert topic, insert suceso, update topic, update suceso, delete
 * suceso) plus one shared DELETE statement, and each write method runs its adapter in its own
 * transaction. Read methods bind their parameter, run a SELECT *, and fill a new TopicDB or Suceso
 * through setters, so each write binding and read mapping must list the same columns. Suceso hours
 * cross as Long values through DateConverter and its weekday list as one string through
 * DiasSemanaConverter, while TopicDB dates are plain longs stored unchanged.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.TopicDB;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicsDAO_Impl implements TopicsDAO {
  // The database that every adapter and query here is built on and run against.
  private final RoomDatabase __db;

  // Reused for every topic insert; the INSERT is compiled once and rebound for each call.
  private final EntityInsertionAdapter<TopicDB> __insertionAdapterOfTopicDB;

  private final EntityInsertionAdapter<Suceso> __insertionAdapterOfSuceso;

  // Chooses the row to delete only from the Suceso's id; the other fields play no part.
  private final EntityDeletionOrUpdateAdapter<Suceso> __deletionAdapterOfSuceso;

  // Rewrites every column of the topic row whose id matches.
  private final EntityDeletionOrUpdateAdapter<TopicDB> __updateAdapterOfTopicDB;

  private final EntityDeletionOrUpdateAdapter<Suceso> __updateAdapterOfSuceso;

  // The compiled DELETE used by deleteAllTopics; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTopics;

  public TopicsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicDB = new EntityInsertionAdapter<TopicDB>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter positions in bind below. OR ABORT makes a
        // constraint conflict, such as an id already in use, throw instead of overwriting a row.
        return "INSERT OR ABORT INTO `topics` (`id`,`id_topic`,`nombre`,`info`,`tipo_origen`,`fecha_inicio`,`fecha_fin`,`sincronizado`,`edit_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicDB value) {
        // A null id is bound as SQL NULL rather than a number, which leaves the key to the table
        // definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getIdTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdTopic());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
        // tipoOrigen, fechaInicio, fechaFin and editTime are primitives bound as raw numbers
        // without DateConverter, so they are stored exactly as the long values TopicDB holds and
        // are never NULL.
        stmt.bindLong(5, value.getTipoOrigen());
        stmt.bindLong(6, value.getFechaInicio());
        stmt.bindLong(7, value.getFechaFin());
        final int _tmp;
        // Stored as 1 or 0; getTopicsNotSync relies on false being written as exactly 0.
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getEditTime());
      }
    };
    this.__insertionAdapterOfSuceso = new EntityInsertionAdapter<Suceso>(__db) {
      @Override
      public String createQuery() {
        // Six columns in this order; bind below and the read in getSucesos must follow it.
        return "INSERT OR ABORT INTO `sucesos` (`id`,`topic_id`,`hora_inicio`,`hora_fin`,`dias_semana`,`info`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suceso value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // topicId is read as a field while the rest go through getters. A null topicId stores
        // NULL, and such a suceso is never returned by getSucesos, because topic_id = ? never
        // matches NULL.
        if (value.topicId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.topicId);
        }
        final Long _tmp;
        // Hours are turned into Long values by DateConverter; a null result is stored as NULL.
        _tmp = DateConverter.dateToTimestamp(value.getHoraInicio());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getHoraFin());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final String _tmp_2;
        // The weekday list is collapsed into one string by saveList, and getSucesos turns it back
        // with restoreList, so the two must stay inverse for a suceso to come back with the same
        // days. A null result is stored as NULL.
        _tmp_2 = DiasSemanaConverter.saveList(value.getDiasSemana());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
      }
    };
    this.__deletionAdapterOfSuceso = new EntityDeletionOrUpdateAdapter<Suceso>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched: a Suceso with a null id deletes nothing, because id = NULL is
        // never true.
        return "DELETE FROM `sucesos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suceso value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTopicDB = new EntityDeletionOrUpdateAdapter<TopicDB>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched. Position 1 sets it and position 10 selects the row, both
        // bound from the same getId, so the key never changes through this statement. With a null
        // id the WHERE matches no row and the update does nothing, without an error.
        return "UPDATE OR ABORT `topics` SET `id` = ?,`id_topic` = ?,`nombre` = ?,`info` = ?,`tipo_origen` = ?,`fecha_inicio` = ?,`fecha_fin` = ?,`sincronizado` = ?,`edit_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getIdTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdTopic());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
        // The same raw numeric columns as the insert, in the same positions.
        stmt.bindLong(5, value.getTipoOrigen());
        stmt.bindLong(6, value.getFechaInicio());
        stmt.bindLong(7, value.getFechaFin());
        final int _tmp;
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getEditTime());
        // The tenth parameter is the WHERE key, taken from the same id as position 1.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__updateAdapterOfSuceso = new EntityDeletionOrUpdateAdapter<Suceso>(__db) {
      @Override
      public String createQuery() {
        // Updates a suceso found by id; the seventh parameter is the key, and OR ABORT turns a
        // constraint clash into an exception.
        return "UPDATE OR ABORT `sucesos` SET `id` = ?,`topic_id` = ?,`hora_inicio` = ?,`hora_fin` = ?,`dias_semana` = ?,`info` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suceso value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Changing topicId moves the suceso to another topic, since getSucesos selects on this
        // column.
        if (value.topicId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.topicId);
        }
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getHoraInicio());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getHoraFin());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          // The end hour follows the same Long conversion as the start hour.
          stmt.bindLong(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DiasSemanaConverter.saveList(value.getDiasSemana());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        // The seventh parameter is the WHERE key; a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // A single compiled statement is kept and reused between calls.
    this.__preparedStmtOfDeleteAllTopics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this statement removes every row of topics.
        final String _query = "DELETE FROM topics";
        return _query;
      }
    };
  }

  @Override
  public long insertTopic(final TopicDB topic) {
    // Throws if called inside a suspending transaction, where this blocking API must not be used.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports; a duplicate id aborts with an exception instead.
      long _result = __insertionAdapterOfTopicDB.insertAndReturnId(topic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the key that updateSuceso and deleteSuceso later match on, since both
      // select the row by id alone.
      long _result = __insertionAdapterOfSuceso.insertAndReturnId(suceso);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row for this one entity. The count of affected rows is dropped, so deleting a
      // suceso that no longer exists passes silently.
      __deletionAdapterOfSuceso.handle(suceso);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTopic(final TopicDB topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A topic whose id matches no row changes nothing and raises no error, because the
      // affected-row count is dropped.
      __updateAdapterOfTopicDB.handle(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSuceso(final Suceso suceso) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with topics, an id that matches no row leaves the table unchanged without an error.
      __updateAdapterOfSuceso.handle(suceso);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTopics() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTopics.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is dropped; on an empty table the call simply does nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTopics.release(_stmt);
    }
  }

  @Override
  public List<TopicDB> getAllTopics() {
    final String _sql = "SELECT * FROM topics";
    // No parameters, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false the cursor is read directly, and the null signal means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once; a column missing from the result throws here, which
      // is where a schema mismatch shows up.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      // There is no ORDER BY, so the list order is whatever SQLite returns; an empty table gives
      // an empty list.
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        // A NULL id is kept as null rather than read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        // Primitive columns are read without a null check and passed straight to the setters.
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        // Any non-zero value reads as true, matching the 1/0 written by the adapters.
        _tmpSincronizado = _tmp != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Suceso> getSucesos(final Long topicId) {
    final String _sql = "SELECT * FROM sucesos WHERE topic_id = ?";
    // One parameter, so one pooled slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId binds NULL, which matches no row, so the list is empty.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, topicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfDiasSemana = CursorUtil.getColumnIndexOrThrow(_cursor, "dias_semana");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // There is no ORDER BY, so sucesos come back in whatever order SQLite returns them.
      final List<Suceso> _result = new ArrayList<Suceso>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Suceso _item;
        _item = new Suceso();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // topicId is set as a field, the same way the adapters read it.
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _item.topicId = null;
        } else {
          _item.topicId = _cursor.getLong(_cursorIndexOfTopicId);
        }
        final Date _tmpHoraInicio;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfHoraInicio);
        }
        // The stored Long is turned back into a Date by DateConverter; a NULL column reaches it as
        // null.
        _tmpHoraInicio = DateConverter.fromTimestamp(_tmp);
        _item.setHoraInicio(_tmpHoraInicio);
        final Date _tmpHoraFin;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfHoraFin);
        }
        _tmpHoraFin = DateConverter.fromTimestamp(_tmp_1);
        _item.setHoraFin(_tmpHoraFin);
        final List<String> _tmpDiasSemana;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiasSemana)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDiasSemana);
        }
        // restoreList receives null when the column is NULL; what it returns in that case is up to
        // the converter.
        _tmpDiasSemana = DiasSemanaConverter.restoreList(_tmp_2);
        _item.setDiasSemana(_tmpDiasSemana);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and releases the query, whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TopicDB getTopic(final Long id) {
    final String _sql = "SELECT * FROM topics WHERE id = ?";
    // One parameter slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final TopicDB _result;
      // Only the first row is mapped. When the query finds nothing, the result is null, so callers
      // must handle a missing topic.
      if(_cursor.moveToFirst()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including the null result.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TopicDB> getTopicsNotSync() {
    // Matches exactly 0. Because the adapters write false as 0, this returns topics last written
    // with sincronizado false; a row holding any other value reads as true and is left out here
    // too.
    final String _sql = "SELECT * FROM topics WHERE sincronizado = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipoOrigen = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen");
      final int _cursorIndexOfFechaInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_inicio");
      final int _cursorIndexOfFechaFin = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_fin");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      // When every topic is synchronized the result is an empty list, not null.
      final List<TopicDB> _result = new ArrayList<TopicDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopicDB _item;
        _item = new TopicDB();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpIdTopic;
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _tmpIdTopic = null;
        } else {
          _tmpIdTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.setIdTopic(_tmpIdTopic);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final int _tmpTipoOrigen;
        _tmpTipoOrigen = _cursor.getInt(_cursorIndexOfTipoOrigen);
        _item.setTipoOrigen(_tmpTipoOrigen);
        final long _tmpFechaInicio;
        _tmpFechaInicio = _cursor.getLong(_cursorIndexOfFechaInicio);
        _item.setFechaInicio(_tmpFechaInicio);
        final long _tmpFechaFin;
        _tmpFechaFin = _cursor.getLong(_cursorIndexOfFechaFin);
        _item.setFechaFin(_tmpFechaFin);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        // The same non-zero-is-true rule; every row here holds 0, so each comes back false.
        _tmpSincronizado = _tmp != 0;
        _item.setSincronizado(_tmpSincronizado);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        _item.setEditTime(_tmpEditTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
