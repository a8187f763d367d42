/*
 * Keeps reminders in the `wishlist_reminder` table, each with a timestamp, a title, a text and a
 * uniqueId, on a Room database passed to the constructor. Writes that take an entity bind a
 * WishlistReminderData's getters into fixed SQL through adapters keyed on uniqueId. Deletes by
 * uniqueId, by timestamp cutoff or of the whole table use shared compiled statements that are
 * acquired, bound, run and released. Each write asserts it is not inside a suspending transaction
 * and commits only if its statement completes. Reads return Maybe values whose query runs on
 * subscription, rebuilding each row through the constructor plus a separate uniqueId setter.
 */
package de.taltenex.model.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.taltenex.model.database.model.WishlistReminderData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WishlistReminderDao_Impl implements WishlistReminderDao {
  // The database that every adapter, shared statement and query of this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WishlistReminderData> __insertionAdapterOfWishlistReminderData;

  private final EntityDeletionOrUpdateAdapter<WishlistReminderData> __deletionAdapterOfWishlistReminderData;

  private final EntityDeletionOrUpdateAdapter<WishlistReminderData> __updateAdapterOfWishlistReminderData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  public WishlistReminderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Timestamp is a primitive long and is always bound as a number; title, text and uniqueId bind
    // NULL when null. OR ABORT makes an insert that breaks a uniqueness constraint throw, and
    // insert() then rolls back.
    this.__insertionAdapterOfWishlistReminderData = new EntityInsertionAdapter<WishlistReminderData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `wishlist_reminder` (`timestamp`,`title`,`text`,`uniqueId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WishlistReminderData entity) {
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueId());
        }
      }
    };
    // Identifies the row by uniqueId alone; an entity whose uniqueId is null deletes nothing, as
    // NULL equals nothing in SQL.
    this.__deletionAdapterOfWishlistReminderData = new EntityDeletionOrUpdateAdapter<WishlistReminderData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `wishlist_reminder` WHERE `uniqueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WishlistReminderData entity) {
        if (entity.getUniqueId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUniqueId());
        }
      }
    };
    // uniqueId is bound twice, to slot 4 in SET and slot 5 in WHERE, so the matched row keeps its
    // uniqueId while timestamp, title and text are overwritten. With OR REPLACE, if the new values
    // collide with another row on a uniqueness constraint, that other row is removed and the
    // update does not fail.
    this.__updateAdapterOfWishlistReminderData = new EntityDeletionOrUpdateAdapter<WishlistReminderData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `wishlist_reminder` SET `timestamp` = ?,`title` = ?,`text` = ?,`uniqueId` = ? WHERE `uniqueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WishlistReminderData entity) {
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueId());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueId());
        }
      }
    };
    // Backs delete(String), with the same SQL as the deletion adapter but bound from a bare
    // uniqueId.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wishlist_reminder WHERE uniqueId = ?";
        return _query;
      }
    };
    // Backs delete(long); the comparison is strict, so a row whose timestamp equals the cutoff
    // survives.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wishlist_reminder WHERE timestamp < ?";
        return _query;
      }
    };
    // Backs delete(); it has no parameters, so nothing is bound before it runs.
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wishlist_reminder";
        return _query;
      }
    };
  }

  // Returns the row id SQLite assigns to the new row. A constraint failure throws out of the
  // adapter, skips setTransactionSuccessful, and the transaction rolls back.
  @Override
  public long insert(final WishlistReminderData reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWishlistReminderData.insertAndReturnId(reminder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose uniqueId matched, or 0 when none did.
  @Override
  public int delete(final WishlistReminderData reminderData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfWishlistReminderData.handle(reminderData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per list element and adds up the counts. All of it shares
  // one transaction, so a failure part way through undoes the deletions already made. An empty
  // list returns 0.
  @Override
  public int delete(final List<WishlistReminderData> reminders) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfWishlistReminderData.handleMultiple(reminders);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were updated, or 0 when no row has the entity's uniqueId.
  @Override
  public int update(final WishlistReminderData reminder) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWishlistReminderData.handle(reminder);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The outer finally hands the shared statement back even when the transaction throws. Returns
  // the number of deleted rows.
  @Override
  public int delete(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Example: a cutoff of 1000 removes rows stamped 999 or lower and keeps those at 1000 and above;
  // returns the number removed.
  @Override
  public int delete(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  // Empties the table and returns how many rows were removed, which is 0 for an empty table.
  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  // The uniqueId is bound now, but the query runs on every subscription using this same bound
  // statement.
  @Override
  public Maybe<WishlistReminderData> get(final String uniqueId) {
    final String _sql = "SELECT * FROM wishlist_reminder WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    return Maybe.fromCallable(new Callable<WishlistReminderData>() {
      @Override
      @Nullable
      public WishlistReminderData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final WishlistReminderData _result;
          // Only the first matching row is read; with no match the callable returns null and the
          // Maybe completes without a value.
          if (_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            // timestamp is read without a NULL check because the field is a primitive long.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            // The constructor takes only timestamp, title and text, so uniqueId has to be set
            // afterwards from its own column.
            _result = new WishlistReminderData(_tmpTimestamp,_tmpTitle,_tmpText);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when this callable is garbage collected, because
      // each subscription reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Takes no bind arguments. Each subscription reads the whole table into a list that is empty,
  // never null, when there are no rows, so the Maybe always emits.
  @Override
  public Maybe<List<WishlistReminderData>> get() {
    final String _sql = "SELECT * FROM wishlist_reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<WishlistReminderData>>() {
      @Override
      @Nullable
      public List<WishlistReminderData> call() throws Exception {
        // The false argument asks for a cursor that is not first copied into memory; no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, so a renamed or missing column
          // throws here before any row is built.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final List<WishlistReminderData> _result = new ArrayList<WishlistReminderData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WishlistReminderData _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new WishlistReminderData(_tmpTimestamp,_tmpTitle,_tmpText);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Both bounds are exclusive: start < timestamp < end. Example: start 10 and end 20 return rows
  // stamped 11 to 19, while start 20 and end 10 match nothing and give an empty list. The
  // placeholders sit on the left of the comparisons, so slot 1 is the lower bound and slot 2 the
  // upper.
  @Override
  public Maybe<List<WishlistReminderData>> get(final long start, final long end) {
    final String _sql = "SELECT * FROM wishlist_reminder WHERE ? < timestamp AND ? > timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return Maybe.fromCallable(new Callable<List<WishlistReminderData>>() {
      @Override
      @Nullable
      public List<WishlistReminderData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final List<WishlistReminderData> _result = new ArrayList<WishlistReminderData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WishlistReminderData _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new WishlistReminderData(_tmpTimestamp,_tmpTitle,_tmpText);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the same set that delete(long) removes: with a cutoff of 1000, rows stamped 999 or
  // lower. Calling this before delete(long) with the same value lists what will be removed, if
  // nothing is written in between.
  @Override
  public Maybe<List<WishlistReminderData>> get(final long timestamp) {
    final String _sql = "SELECT * FROM wishlist_reminder WHERE timestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    return Maybe.fromCallable(new Callable<List<WishlistReminderData>>() {
      @Override
      @Nullable
      public List<WishlistReminderData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final List<WishlistReminderData> _result = new ArrayList<WishlistReminderData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WishlistReminderData _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new WishlistReminderData(_tmpTimestamp,_tmpTitle,_tmpText);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Selects a single column, so each row is read from column index 0 rather than by name.
  @Override
  public Maybe<List<Long>> getTimestamp() {
    final String _sql = "SELECT timestamp FROM wishlist_reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      @Nullable
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // A NULL timestamp becomes a null element in the list rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no type converter classes, as every column maps directly to a long or a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
