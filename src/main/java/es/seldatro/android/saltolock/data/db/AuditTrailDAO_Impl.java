/*
 * Implements AuditTrailDAO over the audit_trail table as suspend functions that take Kotlin
 * continuations. Every call runs through CoroutinesRoom.execute. Writes run inside an explicit
 * transaction and reads run outside one. Rows are inserted one at a time through a reusable
 * EntityInsertionAdapter, deleted all together through a SharedSQLiteStatement that is acquired
 * and released per call, and listed all at once through a fresh RoomSQLiteQuery.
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
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuditTrailDAO_Impl implements AuditTrailDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuditTrailDBDTO> __insertionAdapterOfAuditTrailDBDTO;

  // Compiled once and shared. acquire hands out the cached statement, or a new one while the
  // cached one is in use, and release gives it back.
  private final SharedSQLiteStatement __preparedStmtOfBorrarAuditTrailsPendientes;

  public AuditTrailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuditTrailDBDTO = new EntityInsertionAdapter<AuditTrailDBDTO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id, while any
        // other id replaces that row through OR REPLACE. For example, an entity with id 0 gets the
        // next id, but one read back with id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `audit_trail` (`auditData`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuditTrailDBDTO value) {
        if (value.getAuditData() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuditData());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfBorrarAuditTrailsPendientes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audit_trail";
        return _query;
      }
    };
  }

  @Override
  public Object guardarAuditTrailPendiente(final AuditTrailDBDTO auditTrail,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the work as transactional, so Room runs it on its transaction executor
    // instead of the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only setTransactionSuccessful followed by endTransaction commits; if the insert throws,
        // endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuditTrailDBDTO.insert(auditTrail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object borrarAuditTrailsPendientes(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarAuditTrailsPendientes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released only after the transaction ends, so it is not handed to
          // another caller while still in use.
          __preparedStmtOfBorrarAuditTrailsPendientes.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object leerAuditTrailsPendientes(final Continuation<? super List<AuditTrailDBDTO>> continuation) {
    final String _sql = "SELECT * FROM audit_trail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A read with inTransaction set to false; the cancellation signal lets a cancelled coroutine
    // abort the running query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AuditTrailDBDTO>>() {
      @Override
      public List<AuditTrailDBDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuditData = CursorUtil.getColumnIndexOrThrow(_cursor, "auditData");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<AuditTrailDBDTO> _result = new ArrayList<AuditTrailDBDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AuditTrailDBDTO _item;
            final String _tmpAuditData;
            if (_cursor.isNull(_cursorIndexOfAuditData)) {
              _tmpAuditData = null;
            } else {
              _tmpAuditData = _cursor.getString(_cursorIndexOfAuditData);
            }
            // The constructor takes only auditData, so the id is set afterwards from the same row.
            _item = new AuditTrailDBDTO(_tmpAuditData);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query to Room's pool, so _statement must not be used after this
          // point.
          _statement.release();
        }
      }
    }, continuation);
  }
}
