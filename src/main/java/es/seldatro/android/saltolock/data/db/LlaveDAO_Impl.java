/*
 * Implements LlaveDAO over the llave table as suspend functions run through
 * CoroutinesRoom.execute, with writes inside an explicit transaction. An insert-or-replace keyed
 * by id converts the end date to a timestamp, a delete empties the table, and a read returns the
 * first row whose data_type is NORMAL, or null. One DateConverter maps Date to Long when binding
 * and Long to Date when reading, so a stored end date round-trips only if both directions agree.
 */
package es.seldatro.android.saltolock.data.db;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import es.seldatro.android.saltolock.data.db.converter.DateConverter;
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Date;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LlaveDAO_Impl implements LlaveDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LlaveDBDTO> __insertionAdapterOfLlaveDBDTO;

  // Shared by the insert and the read, so end_date is written and read back with the same
  // conversion.
  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteLlave;

  public LlaveDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLlaveDBDTO = new EntityInsertionAdapter<LlaveDBDTO>(__db) {
      @Override
      public String createQuery() {
        // Unlike audit_trail, the id is bound as given, and OR REPLACE overwrites any row with
        // that id. For example, inserting id 1 twice leaves one row that holds the second values.
        return "INSERT OR REPLACE INTO `llave` (`id`,`user_id`,`binary_data`,`salto_ext_user_id`,`data_type`,`installation_id`,`end_date`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LlaveDBDTO value) {
        // Bind indexes follow the column list in the INSERT text: 1 is id, 2 to 6 are the text
        // columns in order, and 7 is end_date.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getBinaryData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBinaryData());
        }
        if (value.getSaltoExtUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSaltoExtUserId());
        }
        if (value.getDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataType());
        }
        if (value.getInstallationID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstallationID());
        }
        // A null Long from the converter is bound as SQL NULL, because unboxing it into bindLong
        // would throw NullPointerException.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteLlave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM llave";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdateLlave(final LlaveDBDTO llave, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the written row, and for an INTEGER primary key
          // SQLite uses that column as the rowid, so the result is the id itself.
          long _result = __insertionAdapterOfLlaveDBDTO.insertAndReturnId(llave);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLlave(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every row whatever its data_type, not only the NORMAL row that leerLlave reads.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLlave.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLlave.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object leerLlave(final Continuation<? super LlaveDBDTO> continuation) {
    // Rows whose data_type is NULL or any value other than NORMAL are never returned. With several
    // NORMAL rows and no ORDER BY, which row comes back depends on SQLite's scan order.
    final String _sql = "SELECT * FROM llave WHERE data_type = 'NORMAL' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<LlaveDBDTO>() {
      @Override
      public LlaveDBDTO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by SELECT * position, and a missing column
          // throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfBinaryData = CursorUtil.getColumnIndexOrThrow(_cursor, "binary_data");
          final int _cursorIndexOfSaltoExtUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "salto_ext_user_id");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfInstallationID = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_id");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final LlaveDBDTO _result;
          // Only the first row is read; when no row matches, the result is null, so callers
          // receive a nullable key.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBinaryData;
            if (_cursor.isNull(_cursorIndexOfBinaryData)) {
              _tmpBinaryData = null;
            } else {
              _tmpBinaryData = _cursor.getString(_cursorIndexOfBinaryData);
            }
            final String _tmpSaltoExtUserId;
            if (_cursor.isNull(_cursorIndexOfSaltoExtUserId)) {
              _tmpSaltoExtUserId = null;
            } else {
              _tmpSaltoExtUserId = _cursor.getString(_cursorIndexOfSaltoExtUserId);
            }
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            final String _tmpInstallationID;
            if (_cursor.isNull(_cursorIndexOfInstallationID)) {
              _tmpInstallationID = null;
            } else {
              _tmpInstallationID = _cursor.getString(_cursorIndexOfInstallationID);
            }
            final Date _tmpEndDate;
            final Long _tmp;
            // end_date may be NULL, so a missing timestamp reaches the converter as a null Long
            // rather than as the 0 that getLong would return.
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp);
            // Arguments follow the constructor order: id, userId, binaryData, the external user
            // id, dataType, installation id and end date.
            _result = new LlaveDBDTO(_tmpId,_tmpUserId,_tmpBinaryData,_tmpSaltoExtUserId,_tmpDataType,_tmpInstallationID,_tmpEndDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
