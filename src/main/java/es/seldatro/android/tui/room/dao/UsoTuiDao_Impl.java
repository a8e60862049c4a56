/*
 * Implements UsoTuiDao over the Room database it is given. The insert adapter and the clear
 * statement are built once in the constructor and reused by every call, and each write runs in its
 * own transaction. getAll does not query at once: it returns LiveData whose callable reads every
 * usostui row into new UsoTui objects and reruns whenever the invalidation tracker reports a
 * change to that table. The type column passes through UsoTui.Converters in both directions.
 */
package es.seldatro.android.tui.room.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import es.seldatro.android.tui.room.objects.UsoTui;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsoTuiDao_Impl implements UsoTuiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UsoTui> __insertionAdapterOfUsoTui;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UsoTuiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five columns in the order of the INSERT text; a null value is bound as SQL NULL
    // rather than skipped, so the positions never shift.
    this.__insertionAdapterOfUsoTui = new EntityInsertionAdapter<UsoTui>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row, such as a repeated _id, fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `usostui` (`_id`,`type`,`value`,`descripcion`,`action`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsoTui value) {
        // A null id binds NULL, which lets SQLite assign the generated key; an id that is set is
        // written as given.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp;
        // The enum becomes its ordinal, so IC_BIKE_RENTING is stored as 2; a null type stays NULL.
        _tmp = UsoTui.Converters.fromType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getDescripcion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescripcion());
        }
        if (value.getAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAction());
        }
      }
    };
    // One shared DELETE statement that each call acquires and releases, so the compiled statement
    // is reused between calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usostui";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<UsoTui> usosTui) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row aborts, setTransactionSuccessful is never
    // reached and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsoTui.insert(usosTui);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The commit marks usostui as changed, so active getAll LiveData queries the table again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UsoTui>> getAll() {
    final String _sql = "SELECT * FROM usostui";
    // Acquired once per getAll call and kept for the LiveData's whole life; it is released only in
    // the callable's finalize, when the callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the usostui table outside a transaction (false); the callable below runs on Room's
    // query executor when first observed and after each change to the table while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"usostui"}, false, new Callable<List<UsoTui>>() {
      @Override
      public List<UsoTui> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final List<UsoTui> _result = new ArrayList<UsoTui>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UsoTui _item;
            _item = new UsoTui();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final UsoTui.Type _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            // A NULL type yields a null enum; a stored number outside the enum's range throws from
            // toType.
            _tmpType = UsoTui.Converters.toType(_tmp);
            _item.setType(_tmpType);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final String _tmpDescripcion;
            if (_cursor.isNull(_cursorIndexOfDescripcion)) {
              _tmpDescripcion = null;
            } else {
              _tmpDescripcion = _cursor.getString(_cursorIndexOfDescripcion);
            }
            _item.setDescripcion(_tmpDescripcion);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            _item.setAction(_tmpAction);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
