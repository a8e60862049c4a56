/*
 * Implements ConfigDAO over plain SQLite statements. An insertion adapter binds a ConfigDB into
 * INSERT OR REPLACE, a shared prepared DELETE empties the table, and getAllParams maps each cursor
 * row back to a ConfigDB. Both writes run inside a Room transaction that is marked successful only
 * when the statement returns without error. The read releases its cursor and pooled query in every
 * case.
 */
package es.seldatro.android.asistencia.room;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDAO_Impl implements ConfigDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigDB> __insertionAdapterOfConfigDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParams;

  public ConfigDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigDB = new EntityInsertionAdapter<ConfigDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `config` (`clave`,`valor`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigDB value) {
        // A null clave is bound as NULL, but clave is NOT NULL with no default, so SQLite aborts
        // such an insert with a constraint error even under OR REPLACE.
        if (value.clave == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clave);
        }
        if (value.valor == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.valor);
        }
      }
    };
    this.__preparedStmtOfDeleteAllParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM config";
        return _query;
      }
    };
  }

  @Override
  public void insertParam(final ConfigDB config) {
    __db.assertNotSuspendingTransaction();
    // The endTransaction in finally rolls the insert back when it threw before
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigDB.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllParams() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned only after it ends, so
    // other callers can reuse the same compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParams.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllParams.release(_stmt);
    }
  }

  @Override
  public List<ConfigDB> getAllParams() {
    final String _sql = "SELECT * FROM config";
    // A pooled query with no bind arguments; it goes back to the pool at the end of the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it into memory first; null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClave = CursorUtil.getColumnIndexOrThrow(_cursor, "clave");
      final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
      // Sized to the row count. An empty table gives an empty list, never null, and rows come in
      // SQLite's own order because the query has no ORDER BY.
      final List<ConfigDB> _result = new ArrayList<ConfigDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigDB _item;
        _item = new ConfigDB();
        if (_cursor.isNull(_cursorIndexOfClave)) {
          _item.clave = null;
        } else {
          _item.clave = _cursor.getString(_cursorIndexOfClave);
        }
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _item.valor = null;
        } else {
          _item.valor = _cursor.getString(_cursorIndexOfValor);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
