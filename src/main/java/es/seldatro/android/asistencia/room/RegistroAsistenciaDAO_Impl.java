/*
 * Implements the attendance queries against a RoomDatabase. The constructor builds one reusable
 * insertion adapter that maps every RegistroAsistenciaDB field to a numbered parameter of an
 * INSERT OR ABORT. The two read methods bind their filters, run a SELECT *, and copy each cursor
 * row into a new RegistroAsistenciaDB. Dates cross as Long timestamps through DateConverter and
 * booleans as 1/0 integers, so the write binding and both read mappings must stay matched column
 * by column. Every call first checks it is not inside a suspending transaction; the insert runs in
 * its own transaction, and reads always close the cursor and release the pooled query.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistroAsistenciaDAO_Impl implements RegistroAsistenciaDAO {
  // The database every statement runs against; the insertion adapter is built on this same
  // instance, so its compiled statement belongs to it.
  private final RoomDatabase __db;

  // Built once and reused for every insert: the INSERT is compiled once and its 21 parameters are
  // rebound for each record.
  private final EntityInsertionAdapter<RegistroAsistenciaDB> __insertionAdapterOfRegistroAsistenciaDB;

  public RegistroAsistenciaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistroAsistenciaDB = new EntityInsertionAdapter<RegistroAsistenciaDB>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind below: position n must
        // be the n-th column, so adding a column means changing this list, bind and both read
        // mappings together. OR ABORT makes a constraint clash, such as an id that already exists,
        // throw instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `asistencias` (`id`,`user_id`,`event_id`,`nombre_topic`,`id_topic`,`tipo_origen_topic`,`hora_inicio`,`hora_fin`,`exactitud`,`observaciones`,`latitud`,`longitud`,`fecha`,`fecha_ubicacion`,`hay_ubicacion`,`tipo_usuario`,`tipo_asistente`,`modo`,`sincronizado`,`info`,`tipo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistroAsistenciaDB value) {
        // A null id is bound as SQL NULL rather than a number, which leaves the key to the table
        // definition; a non-null id is written as given and aborts the insert if that id is taken.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.eventId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventId);
        }
        if (value.nombreTopic == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nombreTopic);
        }
        if (value.idTopic == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.idTopic);
        }
        // tipoOrigenTopic is a primitive, so it is always bound as a number and never stored as
        // NULL.
        stmt.bindLong(6, value.tipoOrigenTopic);
        if (value.horaInicio == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.horaInicio);
        }
        if (value.horaFin == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.horaFin);
        }
        // exactitud goes in through bindDouble but is read back with getFloat, so any value is
        // narrowed to float precision on the way out.
        stmt.bindDouble(9, value.exactitud);
        if (value.observaciones == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.observaciones);
        }
        stmt.bindDouble(11, value.latitud);
        stmt.bindDouble(12, value.longitud);
        // dateToTimestamp turns the Date into a Long. A null result is stored as NULL, and because
        // both range queries compare fecha numerically, a row with NULL fecha never falls inside
        // any window.
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.fecha);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Long _tmp_1;
        // fechaUbicacion takes the same Date-to-Long path, independently of hayUbicacion; nothing
        // here keeps the two consistent.
        _tmp_1 = DateConverter.dateToTimestamp(value.fechaUbicacion);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        final int _tmp_2;
        // Booleans are stored as 1 or 0; the read side treats any non-zero value as true.
        _tmp_2 = value.hayUbicacion ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        stmt.bindLong(16, value.tipoUsuario);
        stmt.bindLong(17, value.tipoAsistente);
        stmt.bindLong(18, value.modo);
        final int _tmp_3;
        _tmp_3 = value.sincronizado ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.info == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.info);
        }
        // tipo is the 21st parameter, matching the last placeholder in the INSERT.
        stmt.bindLong(21, value.tipo);
      }
    };
  }

  @Override
  public long insertRegistroAsistenciaDB(final RegistroAsistenciaDB registro) {
    // Throws if the caller is inside a suspending (coroutine) transaction, where this blocking
    // call may not be used.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction in the finally block rolls the insert back; if the caller already holds a
    // transaction, this one nests inside it.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the executed insert.
      long _result = __insertionAdapterOfRegistroAsistenciaDB.insertAndReturnId(registro);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one user's records in the half-open window, newest first. Example with desde 1000 and
  // hasta 2000 as timestamps: fecha 1999 comes first, then 1000, and 2000 is left out. With desde
  // 2000 and hasta 1000 nothing matches. The order among records with equal fecha is not fixed by
  // the SQL.
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(final String userId, final int tipoUsuario, final Date desde, final Date hasta) {
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND fecha >= ? AND fecha < ? ORDER BY fecha DESC";
    // Takes a pooled query object with four parameter slots; it must be released in finally so it
    // goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null userId binds NULL, and user_id = NULL is never true, so the result is an empty list
    // rather than the records of every user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    final Long _tmpDesde;
    // If the converter yields null for either bound, NULL is bound and the fecha comparison is
    // never true, so no rows come back.
    _tmpDesde = DateConverter.dateToTimestamp(desde);
    if (_tmpDesde == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpDesde);
    }
    _argIndex = 4;
    final Long _tmpHasta;
    _tmpHasta = DateConverter.dateToTimestamp(hasta);
    if (_tmpHasta == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpHasta);
    }
    // The same guard as the insert: a blocking read is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false the cursor is read directly instead of being copied first, and the null
    // cancellation signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // SELECT * result throws here, which is where a mismatch between schema and mapping shows
      // up.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      // The capacity is preset to the row count; a query with no rows gives an empty list, never
      // null.
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        // Nullable columns are checked with isNull first, so a NULL id stays null instead of being
        // read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _item.nombreTopic = null;
        } else {
          _item.nombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _item.idTopic = null;
        } else {
          _item.idTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        // Primitive columns are read without a null check; whatever the cursor returns for NULL
        // ends up in the field.
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _item.horaInicio = null;
        } else {
          _item.horaInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _item.horaFin = null;
        } else {
          _item.horaFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _item.observaciones = null;
        } else {
          _item.observaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        // A NULL timestamp reaches fromTimestamp as null, and the converter decides the resulting
        // Date.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFecha);
        }
        _item.fecha = DateConverter.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _item.fechaUbicacion = DateConverter.fromTimestamp(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHayUbicacion);
        // Any non-zero stored value reads as true, which matches the 1/0 written by bind.
        _item.hayUbicacion = _tmp_2 != 0;
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item.info = null;
        } else {
          _item.info = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws. Release returns the
      // query object to the shared pool, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Like the descending read, but it also requires tipo_asistente to match and sorts by fecha
  // ascending, so the earliest record in the window comes first. Example with desde 1000 and hasta
  // 2000: fecha 1000 comes before 1999, and 2000 is left out.
  @Override
  public List<RegistroAsistenciaDB> leerRegistrosEntreFechas(final String userId, final int tipoUsuario, final int tipoAsistente, final Date desde, final Date hasta) {
    final String _sql = "SELECT * FROM asistencias WHERE user_id = ? AND tipo_usuario = ? AND tipo_asistente = ? AND fecha >= ? AND fecha < ? ORDER BY fecha";
    // Five placeholders mean five pooled slots; the indices 1 to 5 bound below must follow the
    // order of the ? marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tipoUsuario);
    _argIndex = 3;
    // tipoAsistente is a primitive, always bound as a number; only rows holding exactly that value
    // match.
    _statement.bindLong(_argIndex, tipoAsistente);
    _argIndex = 4;
    final Long _tmpDesde;
    // The same null rule applies: a null bound makes the comparison fail for every row and the
    // list empty.
    _tmpDesde = DateConverter.dateToTimestamp(desde);
    if (_tmpDesde == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpDesde);
    }
    _argIndex = 5;
    final Long _tmpHasta;
    _tmpHasta = DateConverter.dateToTimestamp(hasta);
    if (_tmpHasta == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpHasta);
    }
    // Blocking reads are refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on the mapping mirrors the descending read column for column, so a schema change
      // must be applied to both.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfNombreTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_topic");
      final int _cursorIndexOfIdTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "id_topic");
      final int _cursorIndexOfTipoOrigenTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_origen_topic");
      final int _cursorIndexOfHoraInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_inicio");
      final int _cursorIndexOfHoraFin = CursorUtil.getColumnIndexOrThrow(_cursor, "hora_fin");
      final int _cursorIndexOfExactitud = CursorUtil.getColumnIndexOrThrow(_cursor, "exactitud");
      final int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "observaciones");
      final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfFechaUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_ubicacion");
      final int _cursorIndexOfHayUbicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "hay_ubicacion");
      final int _cursorIndexOfTipoUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_usuario");
      final int _cursorIndexOfTipoAsistente = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_asistente");
      final int _cursorIndexOfModo = CursorUtil.getColumnIndexOrThrow(_cursor, "modo");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      // An empty window gives an empty list, not null.
      final List<RegistroAsistenciaDB> _result = new ArrayList<RegistroAsistenciaDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegistroAsistenciaDB _item;
        _item = new RegistroAsistenciaDB();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _item.eventId = null;
        } else {
          _item.eventId = _cursor.getString(_cursorIndexOfEventId);
        }
        if (_cursor.isNull(_cursorIndexOfNombreTopic)) {
          _item.nombreTopic = null;
        } else {
          _item.nombreTopic = _cursor.getString(_cursorIndexOfNombreTopic);
        }
        if (_cursor.isNull(_cursorIndexOfIdTopic)) {
          _item.idTopic = null;
        } else {
          _item.idTopic = _cursor.getString(_cursorIndexOfIdTopic);
        }
        _item.tipoOrigenTopic = _cursor.getInt(_cursorIndexOfTipoOrigenTopic);
        if (_cursor.isNull(_cursorIndexOfHoraInicio)) {
          _item.horaInicio = null;
        } else {
          _item.horaInicio = _cursor.getString(_cursorIndexOfHoraInicio);
        }
        if (_cursor.isNull(_cursorIndexOfHoraFin)) {
          _item.horaFin = null;
        } else {
          _item.horaFin = _cursor.getString(_cursorIndexOfHoraFin);
        }
        // Narrowed to float here as well, although bind writes a double.
        _item.exactitud = _cursor.getFloat(_cursorIndexOfExactitud);
        if (_cursor.isNull(_cursorIndexOfObservaciones)) {
          _item.observaciones = null;
        } else {
          _item.observaciones = _cursor.getString(_cursorIndexOfObservaciones);
        }
        _item.latitud = _cursor.getDouble(_cursorIndexOfLatitud);
        _item.longitud = _cursor.getDouble(_cursorIndexOfLongitud);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFecha);
        }
        _item.fecha = DateConverter.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFechaUbicacion)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFechaUbicacion);
        }
        _item.fechaUbicacion = DateConverter.fromTimestamp(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHayUbicacion);
        _item.hayUbicacion = _tmp_2 != 0;
        _item.tipoUsuario = _cursor.getInt(_cursorIndexOfTipoUsuario);
        _item.tipoAsistente = _cursor.getInt(_cursorIndexOfTipoAsistente);
        _item.modo = _cursor.getInt(_cursorIndexOfModo);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSincronizado);
        // Non-zero means true, matching the 1/0 stored by bind.
        _item.sincronizado = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item.info = null;
        } else {
          _item.info = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.tipo = _cursor.getInt(_cursorIndexOfTipo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool, whether or not mapping
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
