/*
 * Stores and reads notification records in the SQLite table notify_data through Room, implementing
 * NotifyDataDao as suspend-style methods that take a Continuation and return through
 * CoroutinesRoom.execute. Writes go either through the insertion adapter or through one of three
 * shared statements, and each runs inside its own transaction. Reads build a RoomSQLiteQuery and
 * map each cursor row to a NotifyDataEntity: the image column passes through ImageConverter and
 * the hasShown integer becomes a boolean. Records move through a simple lifecycle. They are
 * inserted, marked shown by link type and target, and the shown ones are later deleted in bulk,
 * while the list queries return only unshown rows.
 */
package de.taltenex.model.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.taltenex.features.common.domain.model.Image;
import de.taltenex.features.themeworld.data.local.entity.NotifyDataEntity;
import de.taltenex.model.database.ImageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotifyDataDao_Impl implements NotifyDataDao {
  // The single database that every statement, query and transaction in this class runs against.
  private final RoomDatabase db;

  // Binds a NotifyDataEntity to the insert statement; insertNotifyData is its only user.
  private final EntityInsertionAdapter<NotifyDataEntity> __insertionAdapterOfNotifyDataEntity;

  // One converter instance serves both directions: fromImage when binding the image column and
  // toImage when reading it back.
  private final ImageConverter imageConverter = new ImageConverter();

  // Shared statements are handed out by acquire and must be handed back by release, which each
  // caller does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifyData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShownNotifyData;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsShown;

  // Only defines the SQL for each statement here; nothing touches the database until a method
  // runs.
  public NotifyDataDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNotifyDataEntity = new EntityInsertionAdapter<NotifyDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, for example id
        // 0 inserts a new row while id 5 replaces row 5. OR REPLACE overwrites any row that
        // collides on a unique key instead of failing. Placeholder order must match the bind
        // indices 1 to 8 below.
        return "INSERT OR REPLACE INTO `notify_data` (`id`,`linkType`,`linkTarget`,`title`,`subTitle`,`triggerDate`,`image`,`hasShown`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotifyDataEntity entity) {
        // The id is always bound as a number; an id of 0 only becomes NULL through the nullif in
        // the SQL.
        statement.bindLong(1, entity.getId());
        // Each nullable text field is bound as SQL NULL when absent, since bindString cannot take
        // null.
        if (entity.getLinkType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLinkType());
        }
        if (entity.getLinkTarget() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLinkTarget());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSubTitle());
        }
        // triggerDate is stored as the raw long with no conversion, so the range query compares it
        // directly against the bounds it is given.
        statement.bindLong(6, entity.getTriggerDate());
        // The image is stored as the string that ImageConverter produces; a null result is stored
        // as NULL.
        final String _tmp = imageConverter.fromImage(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Stores the flag as 1 or 0, which the hasShown = 1 and hasShown = 0 filters below depend
        // on.
        final int _tmp_1 = entity.getHasShown() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteNotifyData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose link type and link target both match. A null argument matches
        // nothing, because SQL = is never true against NULL.
        final String _query = "DELETE FROM notify_data WHERE linkType = ? AND linkTarget = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShownNotifyData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row already flagged as shown, whatever its link or date.
        final String _query = "DELETE FROM notify_data WHERE hasShown = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on all rows with the given link pair; the list queries then skip those
        // rows.
        final String _query = "UPDATE notify_data SET hasShown = 1 WHERE linkType = ? AND linkTarget = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertNotifyData(final NotifyDataEntity notifyData,
      final Continuation<? super Long> $completion) {
    // The true flag tells Room the callable performs writes in a transaction. The result reaches
    // the caller through the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the rowid of the written row; under REPLACE that is the rowid of the row that
          // replaced the old one.
          final Long _result = __insertionAdapterOfNotifyDataEntity.insertAndReturnId(notifyData);
          // Must run before endTransaction. If the insert throws, this is skipped and
          // endTransaction rolls the insert back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNotifyData(final String linkType, final String linkTarget,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Every acquire is paired with the release in the finally block, so the statement can be
        // reused even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifyData.acquire();
        // Index 1 is the linkType placeholder and index 2 the linkTarget placeholder, in SQL
        // order.
        int _argIndex = 1;
        if (linkType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkType);
        }
        _argIndex = 2;
        if (linkTarget == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkTarget);
        }
        db.beginTransaction();
        try {
          // Returns the number of deleted rows, 0 when no row matched.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Released only after the transaction has ended, so the statement is not handed out
          // while still in use.
          __preparedStmtOfDeleteNotifyData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllShownNotifyData(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement has no placeholders, so nothing is bound before execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShownNotifyData.acquire();
        db.beginTransaction();
        try {
          // The count covers all shown rows removed, 0 on an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAllShownNotifyData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsShown(final String linkType, final String linkTarget,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binds the same way as deleteNotifyData: a null argument becomes NULL and so matches no
        // row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsShown.acquire();
        int _argIndex = 1;
        if (linkType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkType);
        }
        _argIndex = 2;
        if (linkTarget == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkTarget);
        }
        db.beginTransaction();
        try {
          // Rows that were already shown still count, because UPDATE counts every row it matches,
          // even when the value is unchanged.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          __preparedStmtOfMarkAsShown.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotifyDataByLinkTarget(final String linkTarget,
      final Continuation<? super NotifyDataEntity> $completion) {
    // The argument is bound here, before the callable runs; no ORDER BY is given, so when several
    // rows share a link target, which one comes back first is not fixed.
    final String _sql = "SELECT * FROM notify_data WHERE linkTarget = ?";
    // The 1 is the number of placeholders the query holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (linkTarget == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkTarget);
    }
    // The signal exists so the read can be tied to coroutine cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a write transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<NotifyDataEntity>() {
      @Override
      public NotifyDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once by name; a renamed or missing column throws here
          // rather than returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLinkTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "linkTarget");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTriggerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDate");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfHasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShown");
          final NotifyDataEntity _result;
          // Only the first row is mapped; an empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read back as an int although it was bound as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            }
            final String _tmpLinkTarget;
            if (_cursor.isNull(_cursorIndexOfLinkTarget)) {
              _tmpLinkTarget = null;
            } else {
              _tmpLinkTarget = _cursor.getString(_cursorIndexOfLinkTarget);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final long _tmpTriggerDate;
            _tmpTriggerDate = _cursor.getLong(_cursorIndexOfTriggerDate);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            final Image _tmpImage;
            // A NULL image column reaches toImage as null; what comes back is up to the converter.
            _tmpImage = imageConverter.toImage(_tmp);
            final boolean _tmpHasShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasShown);
            // Any nonzero value counts as shown, not only 1.
            _tmpHasShown = _tmp_1 != 0;
            _result = new NotifyDataEntity(_tmpId,_tmpLinkType,_tmpLinkTarget,_tmpTitle,_tmpSubTitle,_tmpTriggerDate,_tmpImage,_tmpHasShown);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and the released query must not be
          // used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllNotifyData(final Continuation<? super List<NotifyDataEntity>> $completion) {
    // Returns only unshown rows, with no date filter and no guaranteed order.
    final String _sql = "SELECT * FROM notify_data WHERE hasShown = 0";
    // 0 placeholders, so no arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<NotifyDataEntity>>() {
      @Override
      public List<NotifyDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLinkTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "linkTarget");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTriggerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDate");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfHasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShown");
          // Sized from the row count up front; no rows gives an empty list, never null.
          final List<NotifyDataEntity> _result = new ArrayList<NotifyDataEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while (_cursor.moveToNext()) {
            final NotifyDataEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            }
            final String _tmpLinkTarget;
            if (_cursor.isNull(_cursorIndexOfLinkTarget)) {
              _tmpLinkTarget = null;
            } else {
              _tmpLinkTarget = _cursor.getString(_cursorIndexOfLinkTarget);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final long _tmpTriggerDate;
            _tmpTriggerDate = _cursor.getLong(_cursorIndexOfTriggerDate);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            final Image _tmpImage;
            _tmpImage = imageConverter.toImage(_tmp);
            final boolean _tmpHasShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasShown);
            _tmpHasShown = _tmp_1 != 0;
            // Arguments follow the NotifyDataEntity constructor order; reordering columns here
            // would silently swap fields of the same type.
            _item = new NotifyDataEntity(_tmpId,_tmpLinkType,_tmpLinkTarget,_tmpTitle,_tmpSubTitle,_tmpTriggerDate,_tmpImage,_tmpHasShown);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllCurrentActiveNotifyData(final long startOfToday, final long endOfToday,
      final Continuation<? super List<NotifyDataEntity>> $completion) {
    // BETWEEN includes both ends: with bounds 1000 and 1999, rows triggered at 1000 or at 1999 are
    // returned. If the start exceeds the end, nothing matches.
    final String _sql = "SELECT * FROM notify_data WHERE hasShown = 0 AND triggerDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bounds are compared against the stored triggerDate longs, so they must use the same unit
    // and origin.
    _statement.bindLong(_argIndex, startOfToday);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endOfToday);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<NotifyDataEntity>>() {
      @Override
      public List<NotifyDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLinkTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "linkTarget");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTriggerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDate");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfHasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShown");
          // Same row mapping as getAllNotifyData; only the SQL filter differs.
          final List<NotifyDataEntity> _result = new ArrayList<NotifyDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotifyDataEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            }
            final String _tmpLinkTarget;
            if (_cursor.isNull(_cursorIndexOfLinkTarget)) {
              _tmpLinkTarget = null;
            } else {
              _tmpLinkTarget = _cursor.getString(_cursorIndexOfLinkTarget);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final long _tmpTriggerDate;
            _tmpTriggerDate = _cursor.getLong(_cursorIndexOfTriggerDate);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            final Image _tmpImage;
            _tmpImage = imageConverter.toImage(_tmp);
            final boolean _tmpHasShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasShown);
            _tmpHasShown = _tmp_1 != 0;
            _item = new NotifyDataEntity(_tmpId,_tmpLinkType,_tmpLinkTarget,_tmpTitle,_tmpSubTitle,_tmpTriggerDate,_tmpImage,_tmpHasShown);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on failure alike, so neither the cursor nor the pooled query is
          // leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns no converter classes for the database to supply; this class creates its ImageConverter
  // itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
