/*
 * Keeps search strings with a timestamp in a Room-managed SQLite table, prunes entries older than
 * a cut-off and reads back the newest ones. Insert and read are deferred until their Single or
 * Maybe is subscribed, while the prune runs at once on the caller's thread in its own transaction.
 * All three share the one RoomDatabase given to the constructor.
 */
package de.taltenex.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.taltenex.model.database.model.SearchData;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchData> __insertionAdapterOfSearchData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchData = new EntityInsertionAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a new entry that conflicts with a stored row on a unique
        // constraint replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `search` (`searchString`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        if (value.getSearchString() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchString());
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cut-off is exclusive, so only entries whose timestamp is older than the argument are
        // removed. Returns the number deleted.
        final String _query = "DELETE FROM search WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final SearchData search) {
    // The insert runs only on subscription, and it runs again on each subscription.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The SQLite row id of the written row is boxed into the Single's Long value.
          long _result = __insertionAdapterOfSearchData.insertAndReturnId(search);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int delete(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The cut-off is bound before the transaction begins; only the execution runs inside it.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Maybe<List<SearchData>> get(final int limit) {
    // Newest first: with limit 3 and stored timestamps 10, 30, 20 and 40, the result holds 40, 30
    // and 20. SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM search ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return Maybe.fromCallable(new Callable<List<SearchData>>() {
      @Override
      public List<SearchData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // When no rows match, the Maybe succeeds with an empty list rather than completing
          // empty.
          final List<SearchData> _result = new ArrayList<SearchData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchData _item;
            final String _tmpSearchString;
            _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new SearchData(_tmpSearchString,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room's pool once the callable is finalized, so repeated
        // subscriptions reuse the same bound limit.
        _statement.release();
      }
    });
  }
}
