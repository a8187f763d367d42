/*
 * Stores and reads category assignments in the tracking_category table, where each row is found by
 * the pair of source and id and carries one category string. Writes run at once inside a
 * transaction, through an adapter or a shared statement built in the constructor. Reads bind their
 * arguments at call time and query when the returned Maybe is subscribed. Update by entity matches
 * on the entity's own source and id and so leaves them unchanged; updateId is the way to move a
 * row to a new id. Every column is a string and is bound as NULL when its value is null.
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

import de.taltenex.model.database.model.TrackingCategoryData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingCategoryDao_Impl implements TrackingCategoryDao {
  // Database every statement and query here runs against; it also owns the transactions each write
  // opens and closes.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means inserting a source and id pair that conflicts with a stored row
  // replaces that row, so the new category wins.
  private final EntityInsertionAdapter<TrackingCategoryData> __insertionAdapterOfTrackingCategoryData;

  // Deletes by source and id; the entity's category plays no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<TrackingCategoryData> __deletionAdapterOfTrackingCategoryData;

  private final EntityDeletionOrUpdateAdapter<TrackingCategoryData> __updateAdapterOfTrackingCategoryData;

  // Shared statements compile their SQL on first use and hand out one reusable statement; each
  // acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  public TrackingCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackingCategoryData = new EntityInsertionAdapter<TrackingCategoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order fixes the bind indices: source is 1, id 2, category 3.
        return "INSERT OR REPLACE INTO `tracking_category` (`source`,`id`,`category`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingCategoryData entity) {
        // Null values are bound as SQL NULL, because bindString does not take a null value.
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
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategory());
        }
      }
    };
    this.__deletionAdapterOfTrackingCategoryData = new EntityDeletionOrUpdateAdapter<TrackingCategoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tracking_category` WHERE `source` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingCategoryData entity) {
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
    this.__updateAdapterOfTrackingCategoryData = new EntityDeletionOrUpdateAdapter<TrackingCategoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET and WHERE get the same source and id, so only category changes: entity (s, 1, b)
        // over stored row (s, 1, a) leaves (s, 1, b); with no matching row nothing is updated.
        return "UPDATE OR ABORT `tracking_category` SET `source` = ?,`id` = ?,`category` = ? WHERE `source` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrackingCategoryData entity) {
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
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategory());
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
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tracking_category where source = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tracking_category SET id = ? WHERE source = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TrackingCategoryData trackingData) {
    // Guards against running this blocking write inside a suspending transaction held by another
    // thread; an exception before setTransactionSuccessful makes endTransaction roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackingCategoryData.insert(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TrackingCategoryData trackingData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns 1 when a row with that source and id existed, 0 otherwise.
      _total += __deletionAdapterOfTrackingCategoryData.handle(trackingData);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is committed before the count
      // reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TrackingCategoryData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so the caller cannot tell whether a row matched.
      __updateAdapterOfTrackingCategoryData.handle(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String source, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null source or id is bound as NULL; since col = NULL is never true in SQL, such a call
    // deletes nothing and returns 0.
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
    // The outer finally returns the shared statement even if beginTransaction or the delete
    // throws.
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

  @Override
  public void updateId(final String source, final String oldId, final String newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    int _argIndex = 1;
    // The new id is bound first because its SET placeholder comes before the WHERE placeholders:
    // updateId("s", "old", "new") binds "new", "s", "old".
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
        // The count is dropped; a source and old id pair with no row changes nothing and raises no
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateId.release(_stmt);
    }
  }

  @Override
  public Maybe<List<TrackingCategoryData>> get(final String source) {
    final String _sql = "SELECT * FROM tracking_category WHERE source = ?";
    // Taken from Room's shared pool with one argument and bound now, so the source is fixed when
    // get is called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    // Each subscription runs the query again; a list is always returned, so a source with no rows
    // emits an empty list rather than completing empty.
    return Maybe.fromCallable(new Callable<List<TrackingCategoryData>>() {
      @Override
      @Nullable
      public List<TrackingCategoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // here.
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          // Presized to the cursor's row count so adding rows never grows the list.
          final List<TrackingCategoryData> _result = new ArrayList<TrackingCategoryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrackingCategoryData _item;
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
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item = new TrackingCategoryData(_tmpSource,_tmpId,_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, keeping its
        // bound argument valid for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<TrackingCategoryData> get(final String source, final String id) {
    final String _sql = "SELECT * FROM tracking_category WHERE source = ? AND id = ?";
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
    // fromCallable treats a null result as no value, so a missing row makes the Maybe complete
    // without emitting.
    return Maybe.fromCallable(new Callable<TrackingCategoryData>() {
      @Override
      @Nullable
      public TrackingCategoryData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final TrackingCategoryData _result;
          // Only the first row is read; if the cursor is empty the result is null.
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
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _result = new TrackingCategoryData(_tmpSource,_tmpId,_tmpCategory);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists no converters for Room to supply to this DAO.
    return Collections.emptyList();
  }
}
