/*
 * Stores and reads rows of the `tracking` table, each holding a source, an id and a path, on a
 * Room database passed to the constructor. Writes that take a TrackingData go through adapters
 * that bind the entity's getters into fixed SQL. The key-based delete and the id rename instead
 * borrow a shared compiled statement, bind their arguments and release it afterwards. Every write
 * asserts it is not inside a suspending transaction and runs in its own transaction, which commits
 * only when the statement finishes without throwing. Reads bind their arguments at call time, but
 * the query runs only when the returned Maybe is subscribed.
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

import de.taltenex.model.database.model.TrackingData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingDao_Impl implements TrackingDao {
  // The database that every adapter, shared statement and query below runs against; all of them
  // are built from this one instance in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackingData> __insertionAdapterOfTrackingData;

  private final EntityDeletionOrUpdateAdapter<TrackingData> __deletionAdapterOfTrackingData;

  private final EntityDeletionOrUpdateAdapter<TrackingData> __updateAdapterOfTrackingData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  public TrackingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds source, id and path to slots 1-3 in column order, and binds SQL NULL wherever a getter
    // returns null. Because of OR REPLACE, a row that breaks a uniqueness constraint replaces the
    // existing row instead of failing.
    this.__insertionAdapterOfTrackingData = new EntityInsertionAdapter<TrackingData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracking` (`source`,`id`,`path`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingData entity) {
        if (entity.getSource() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSource());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
      }
    };
    // Matches the row by source and id only; path plays no part. A null source or id binds NULL,
    // and since NULL equals nothing in SQL, such an entity deletes no row.
    this.__deletionAdapterOfTrackingData = new EntityDeletionOrUpdateAdapter<TrackingData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tracking` WHERE `source` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingData entity) {
        if (entity.getSource() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSource());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    };
    // Slots 1-3 get the new values and slots 4-5 the WHERE key, all taken from the same entity.
    // The row is therefore found by its current source and id, and in effect only path changes;
    // renaming an id needs updateId. OR ABORT makes a constraint violation throw and undo the
    // statement.
    this.__updateAdapterOfTrackingData = new EntityDeletionOrUpdateAdapter<TrackingData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tracking` SET `source` = ?,`id` = ?,`path` = ? WHERE `source` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingData entity) {
        if (entity.getSource() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSource());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getSource() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSource());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    };
    // Compiled once and reused through acquire and release; delete(String, String) binds source to
    // slot 1 and id to slot 2.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tracking where source = ? and id = ?";
        return _query;
      }
    };
    // The slot order is new id, source, old id, which differs from the parameter order of
    // updateId.
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracking SET id = ? WHERE source = ? AND id = ?";
        return _query;
      }
    };
  }

  // Runs the single insert inside a transaction; an exception from the adapter skips
  // setTransactionSuccessful, so endTransaction rolls the insert back.
  @Override
  public void insert(final TrackingData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackingData.insert(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 when no row has the entity's source and id.
  @Override
  public int delete(final TrackingData trackingData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfTrackingData.handle(trackingData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The affected-row count from handle is discarded, so a caller cannot tell whether any row
  // matched.
  @Override
  public void update(final TrackingData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackingData.handle(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is taken before binding, and the outer finally hands it back even when the
  // transaction throws, so later calls can reuse it. Returns the count of deleted rows.
  @Override
  public int delete(final String source, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (source == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, source);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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

  // Example: updateId("feed", "7", "8") binds "8" to slot 1, "feed" to slot 2 and "7" to slot 3,
  // turning the row (feed, 7) into (feed, 8). If a uniqueness constraint forbids the new pair, the
  // UPDATE throws and the transaction rolls back.
  @Override
  public void updateId(final String source, final String oldId, final String newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    int _argIndex = 1;
    if (newId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newId);
    }
    _argIndex = 2;
    if (source == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, source);
    }
    _argIndex = 3;
    if (oldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateId.release(_stmt);
    }
  }

  // The argument is bound now, but the query runs each time the Maybe is subscribed, on the
  // subscribing thread, and every run reuses this same bound statement.
  @Override
  public Maybe<List<TrackingData>> get(final String source) {
    final String _sql = "SELECT * FROM tracking WHERE source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    return Maybe.fromCallable(new Callable<List<TrackingData>>() {
      @Override
      @Nullable
      public List<TrackingData> call() throws Exception {
        // The false argument means the cursor is not first copied into memory; no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          // The list is never null, so the Maybe always emits a value: an empty list when no row
          // has this source.
          final List<TrackingData> _result = new ArrayList<TrackingData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrackingData _item;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item = new TrackingData(_tmpSource,_tmpId,_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query returns to Room's pool only when this callable is garbage collected,
      // because every subscription still needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs on subscription like get(String), but the Maybe completes empty when no row matches,
  // because the callable then returns null.
  @Override
  public Maybe<TrackingData> get(final String source, final String id) {
    final String _sql = "SELECT * FROM tracking WHERE source = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<TrackingData>() {
      @Override
      @Nullable
      public TrackingData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final TrackingData _result;
          // Only the first row is read; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result = new TrackingData(_tmpSource,_tmpId,_tmpPath);
          } else {
            _result = null;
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

  // Reports no type converter classes, since every column is read and written as a plain string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
