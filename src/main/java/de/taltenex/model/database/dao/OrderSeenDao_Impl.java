/*
 * Implements Room data access for the order_seen table, which stores an order id with a
 * timestamp_from value. Insert replaces any conflicting row. removeOld deletes every row stamped
 * before a given value, using one reusable DELETE statement. The get method reads all rows oldest
 * first, once per subscription, through a Maybe. Both writes run in their own transactions.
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

import de.taltenex.model.database.model.OrderSeenData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderSeenDao_Impl implements OrderSeenDao {
  private final RoomDatabase __db;

  /**
   * This uses INSERT OR REPLACE, so a conflicting row is overwritten instead of the insert
   * failing.
   */
  private final EntityInsertionAdapter<OrderSeenData> __insertionAdapterOfOrderSeenData;

  /**
   * One compiled DELETE is shared across calls; acquire and release must pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveOld;

  public OrderSeenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderSeenData = new EntityInsertionAdapter<OrderSeenData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order_seen` (`orderId`,`timestamp_from`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSeenData value) {
        // A null order id is stored as SQL NULL.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        stmt.bindLong(2, value.getTimestampFrom());
      }
    };
    this.__preparedStmtOfRemoveOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is exclusive: removeOld(1000) keeps rows stamped 1000 and deletes every
        // earlier one.
        final String _query = "DELETE FROM order_seen WHERE timestamp_from < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OrderSeenData order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfOrderSeenData.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeOld(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOld.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    // The DELETE runs inside a transaction so that endTransaction commits it only after
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws.
      __preparedStmtOfRemoveOld.release(_stmt);
    }
  }

  @Override
  public Maybe<List<OrderSeenData>> get() {
    // Rows come oldest first; rows with the same timestamp come in no defined order.
    final String _sql = "SELECT * FROM order_seen ORDER BY timestamp_from ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This reads once per subscription and does not re-emit on table changes. An empty table gives
    // an empty list, which the Maybe still emits as a value.
    return Maybe.fromCallable(new Callable<List<OrderSeenData>>() {
      @Override
      public List<OrderSeenData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTimestampFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_from");
          // The list is pre-sized to the cursor's row count.
          final List<OrderSeenData> _result = new ArrayList<OrderSeenData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderSeenData _item;
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final long _tmpTimestampFrom;
            _tmpTimestampFrom = _cursor.getLong(_cursorIndexOfTimestampFrom);
            _item = new OrderSeenData(_tmpOrderId,_tmpTimestampFrom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is collected, so each resubscription can run
      // it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
