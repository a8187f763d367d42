/*
 * Maps rows of the reminder table in a Room-managed SQLite database to ReminderData objects and
 * back. Writes run at once on the caller's thread, each in its own transaction. They use either
 * entity adapters, which bind all nine columns from an object, or shared prepared statements,
 * which bind only a uniqueId. Reads are deferred: each get builds and binds its query when called
 * but runs it only when the returned Maybe is subscribed, then copies each cursor row into a new
 * ReminderData. Every adapter, statement and query works against the single RoomDatabase given to
 * the constructor.
 */
package de.taltenex.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.taltenex.model.database.model.ReminderData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReminderDao_Impl implements ReminderDao {
  /**
   * Held for the transaction calls in each write method and the queries in each read; the adapters
   * and shared statements below are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds the nine columns in the order of its INSERT column list. Because of OR REPLACE, a row
   * that conflicts on a unique constraint is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ReminderData> __insertionAdapterOfReminderData;

  /**
   * Reads only the uniqueId of the passed object, so the other fields may hold anything.
   */
  private final EntityDeletionOrUpdateAdapter<ReminderData> __deletionAdapterOfReminderData;

  /**
   * Binds ten parameters: the nine SET values, then uniqueId again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ReminderData> __updateAdapterOfReminderData;

  /**
   * The shared statements are acquired before binding and released in a finally block, so the
   * compiled statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShown;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderData = new EntityInsertionAdapter<ReminderData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reminder` (`uniqueId`,`timestamp_from`,`timestamp_until`,`title`,`text`,`image`,`shown`,`link_type`,`link_payload`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderData value) {
        // Each nullable reference field is checked so that a null is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        // Timestamps are primitive longs, so they are always bound and never NULL.
        stmt.bindLong(2, value.getTimestampFrom());
        stmt.bindLong(3, value.getTimestampUntil());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getImageUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUri());
        }
        final int _tmp;
        // SQLite has no boolean type, so shown is stored as 1 or 0; the read paths turn any
        // nonzero value back into true.
        _tmp = value.getShown() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLinkType() == null) {
          stmt.bindNull(8);
        } else {
          // The link type is unboxed only after the null check, so a missing type stays NULL
          // rather than becoming 0.
          stmt.bindLong(8, value.getLinkType());
        }
        if (value.getLinkPayload() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLinkPayload());
        }
      }
    };
    this.__deletionAdapterOfReminderData = new EntityDeletionOrUpdateAdapter<ReminderData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reminder` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderData value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
      }
    };
    this.__updateAdapterOfReminderData = new EntityDeletionOrUpdateAdapter<ReminderData>(__db) {
      @Override
      public String createQuery() {
        // Since uniqueId is both set and matched to the same value, this statement cannot change a
        // row's key. OR REPLACE removes another row that would clash on a unique constraint
        // instead of failing.
        return "UPDATE OR REPLACE `reminder` SET `uniqueId` = ?,`timestamp_from` = ?,`timestamp_until` = ?,`title` = ?,`text` = ?,`image` = ?,`shown` = ?,`link_type` = ?,`link_payload` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderData value) {
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        stmt.bindLong(2, value.getTimestampFrom());
        stmt.bindLong(3, value.getTimestampUntil());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getImageUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUri());
        }
        final int _tmp;
        _tmp = value.getShown() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLinkType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLinkType());
        }
        if (value.getLinkPayload() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLinkPayload());
        }
        // Parameter 10 carries the same value as parameter 1, so the row is found by its current
        // uniqueId.
        if (value.getUniqueId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the shown column and leaves the other eight as they are.
        final String _query = "UPDATE reminder SET shown = 1 WHERE uniqueId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ReminderData reminder) {
    // Guards this blocking method against being called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; when OR REPLACE removed a conflicting row, the
      // id is that of the row just written.
      long _result = __insertionAdapterOfReminderData.insertAndReturnId(reminder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ReminderData reminderData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 0 when no row has that uniqueId, 1 when one
      // does.
      _total += __deletionAdapterOfReminderData.handle(reminderData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ReminderData reminder) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no stored row has the object's uniqueId, in which case nothing is written.
      _total += __updateAdapterOfReminderData.handle(reminder);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction starts; only the execution runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "uniqueId = NULL" is never true in SQL, so a null argument deletes
    // nothing and returns 0.
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction and in the finally block, so the statement goes back to its
      // shared slot even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateShown(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShown.acquire();
    int _argIndex = 1;
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShown.release(_stmt);
    }
  }

  @Override
  public Maybe<List<ReminderData>> get() {
    // Sorted by start time, earliest first: rows starting at 300, 100 and 200 come back as 100,
    // 200, 300.
    final String _sql = "SELECT * FROM reminder ORDER BY timestamp_from ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read until subscription. Because the callable always returns a list, a subscriber
    // gets a success with an empty list when the table is empty, never an empty completion.
    return Maybe.fromCallable(new Callable<List<ReminderData>>() {
      @Override
      public List<ReminderData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from
          // the result, so a schema mismatch fails here before any row is read.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTimestampFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_from");
          final int _cursorIndexOfTimestampUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_until");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
          final int _cursorIndexOfLinkPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "link_payload");
          // The list is sized to the cursor's row count, so adding the rows never makes it grow.
          final List<ReminderData> _result = new ArrayList<ReminderData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderData _item;
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final long _tmpTimestampFrom;
            _tmpTimestampFrom = _cursor.getLong(_cursorIndexOfTimestampFrom);
            final long _tmpTimestampUntil;
            _tmpTimestampUntil = _cursor.getLong(_cursorIndexOfTimestampUntil);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpImageUri;
            _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
            final Integer _tmpLinkType;
            // getInt cannot signal NULL, so the column is tested first to keep a missing link type
            // as null.
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            }
            final String _tmpLinkPayload;
            _tmpLinkPayload = _cursor.getString(_cursorIndexOfLinkPayload);
            _item = new ReminderData(_tmpUniqueId,_tmpTimestampFrom,_tmpTimestampUntil,_tmpTitle,_tmpText,_tmpImageUri,_tmpShown,_tmpLinkType,_tmpLinkPayload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup or a row
          // conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ReminderData> get(final String uniqueId) {
    final String _sql = "SELECT * FROM reminder WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      // A null id binds NULL, which matches no row, so the returned Maybe completes empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, so an unknown
    // id gives an empty completion rather than an error.
    return Maybe.fromCallable(new Callable<ReminderData>() {
      @Override
      public ReminderData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTimestampFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_from");
          final int _cursorIndexOfTimestampUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_until");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
          final int _cursorIndexOfLinkPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "link_payload");
          final ReminderData _result;
          // Only the first matching row is turned into an object; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final long _tmpTimestampFrom;
            _tmpTimestampFrom = _cursor.getLong(_cursorIndexOfTimestampFrom);
            final long _tmpTimestampUntil;
            _tmpTimestampUntil = _cursor.getLong(_cursorIndexOfTimestampUntil);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpImageUri;
            _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
            final Integer _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            }
            final String _tmpLinkPayload;
            _tmpLinkPayload = _cursor.getString(_cursorIndexOfLinkPayload);
            _result = new ReminderData(_tmpUniqueId,_tmpTimestampFrom,_tmpTimestampUntil,_tmpTitle,_tmpText,_tmpImageUri,_tmpShown,_tmpLinkType,_tmpLinkPayload);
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

  @Override
  public Maybe<List<ReminderData>> get(final long start, final long end) {
    // BETWEEN includes both ends: with start 100 and end 200, rows starting at 100, 150 and 200
    // match and 201 does not. If start is greater than end, no row matches. Without ORDER BY the
    // row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM reminder WHERE timestamp_from BETWEEN ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return Maybe.fromCallable(new Callable<List<ReminderData>>() {
      @Override
      public List<ReminderData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTimestampFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_from");
          final int _cursorIndexOfTimestampUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_until");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
          final int _cursorIndexOfLinkPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "link_payload");
          // An empty range still gives a success with an empty list.
          final List<ReminderData> _result = new ArrayList<ReminderData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderData _item;
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final long _tmpTimestampFrom;
            _tmpTimestampFrom = _cursor.getLong(_cursorIndexOfTimestampFrom);
            final long _tmpTimestampUntil;
            _tmpTimestampUntil = _cursor.getLong(_cursorIndexOfTimestampUntil);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpImageUri;
            _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
            final Integer _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            }
            final String _tmpLinkPayload;
            _tmpLinkPayload = _cursor.getString(_cursorIndexOfLinkPayload);
            _item = new ReminderData(_tmpUniqueId,_tmpTimestampFrom,_tmpTimestampUntil,_tmpTitle,_tmpText,_tmpImageUri,_tmpShown,_tmpLinkType,_tmpLinkPayload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the two-parameter query to the pool once the callable is finalized, as in the
        // other reads.
        _statement.release();
      }
    });
  }
}
