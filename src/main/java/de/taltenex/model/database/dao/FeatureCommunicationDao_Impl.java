/*
 * Implements Room data access for the feature_communication table, with columns item, counter and
 * seen. Two insertion adapters share one binding: one ignores conflicting rows, the other replaces
 * them. A reusable UPDATE statement adds one to an item's counter. Reads come in two forms: a
 * Flowable that re-queries the whole table whenever it changes, and a Maybe that looks up one item
 * on subscription. Every write runs inside its own transaction and refuses to run inside a
 * suspending transaction.
 */
package de.taltenex.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.taltenex.model.database.model.FeatureCommunicationData;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeatureCommunicationDao_Impl implements FeatureCommunicationDao {
  private final RoomDatabase __db;

  /**
   * This adapter uses INSERT OR IGNORE, so an existing row with a conflicting key is left as it
   * was; insertIfNotExists uses it.
   */
  private final EntityInsertionAdapter<FeatureCommunicationData> __insertionAdapterOfFeatureCommunicationData;

  /**
   * This adapter has the same binding but uses INSERT OR REPLACE, so a conflicting row is replaced
   * by the new counter and seen values; insert uses it.
   */
  private final EntityInsertionAdapter<FeatureCommunicationData> __insertionAdapterOfFeatureCommunicationData_1;

  /**
   * One compiled UPDATE is reused across calls, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  public FeatureCommunicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureCommunicationData = new EntityInsertionAdapter<FeatureCommunicationData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `feature_communication` (`item`,`counter`,`seen`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureCommunicationData value) {
        // Placeholders are 1-based and follow the column list: item, counter, seen.
        if (value.getItem() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem());
        }
        stmt.bindLong(2, value.getCounter());
        final int _tmp;
        // SQLite has no boolean type, so seen is stored as 1 or 0; both readers map any nonzero
        // value back to true.
        _tmp = value.getSeen() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfFeatureCommunicationData_1 = new EntityInsertionAdapter<FeatureCommunicationData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feature_communication` (`item`,`counter`,`seen`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureCommunicationData value) {
        if (value.getItem() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem());
        }
        stmt.bindLong(2, value.getCounter());
        final int _tmp;
        _tmp = value.getSeen() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens in SQL, so no read-modify-write is needed. An item with no row
        // matches nothing, and no row is created.
        final String _query = "Update feature_communication Set counter = counter + 1 Where item = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertIfNotExists(final FeatureCommunicationData feature) {
    // This check fails fast if the call is made inside a suspending transaction, before a blocking
    // one is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the new row id, or -1 when the conflict made SQLite ignore the row, so
      // callers can tell whether anything was inserted.
      long _result = __insertionAdapterOfFeatureCommunicationData.insertAndReturnId(feature);
      // Without this mark, endTransaction in finally rolls back; an exception skips the mark, so a
      // failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final FeatureCommunicationData feature) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the row id written by the insert or replace.
      long _result = __insertionAdapterOfFeatureCommunicationData_1.insertAndReturnId(feature);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void incrementCount(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and item = NULL matches no row, so the call then changes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the shared
      // statement stays available for the next call.
      __preparedStmtOfIncrementCount.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FeatureCommunicationData>> get() {
    final String _sql = "SELECT * FROM feature_communication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time feature_communication is invalidated and emits the full
    // list again; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"feature_communication"}, new Callable<List<FeatureCommunicationData>>() {
      @Override
      public List<FeatureCommunicationData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<FeatureCommunicationData> _result = new ArrayList<FeatureCommunicationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeatureCommunicationData _item;
            final String _tmpItem;
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final long _tmpCounter;
            _tmpCounter = _cursor.getLong(_cursorIndexOfCounter);
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _item = new FeatureCommunicationData(_tmpItem,_tmpCounter,_tmpSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is collected, because the Flowable
      // may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<FeatureCommunicationData> get(final String item) {
    final String _sql = "SELECT * FROM feature_communication WHERE item = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, and each subscription's run reuses it.
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item);
    }
    return Maybe.fromCallable(new Callable<FeatureCommunicationData>() {
      @Override
      public FeatureCommunicationData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final FeatureCommunicationData _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpItem;
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final long _tmpCounter;
            _tmpCounter = _cursor.getLong(_cursorIndexOfCounter);
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _result = new FeatureCommunicationData(_tmpItem,_tmpCounter,_tmpSeen);
          } else {
            // Returning null makes Maybe.fromCallable complete empty, so subscribers see a missing
            // item as "no value" and not as an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released when the callable is collected, not after a run, so resubscribing
      // can still execute it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
