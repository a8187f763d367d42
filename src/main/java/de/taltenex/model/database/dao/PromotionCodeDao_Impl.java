/*
 * Stores and reads promotion codes in the promotion_codes table through Room, using the code
 * column as the row key for deletes and updates. The constructor builds one adapter or shared
 * statement per write, each holding its SQL. The write methods run that SQL at once inside a
 * transaction, and those returning an int give the affected row count. The read methods bind their
 * arguments at call time but run the query only when the returned Maybe is subscribed, turning
 * each cursor row into a PromotionCodeData. The used flag is stored as 1 or 0, and the validity
 * bounds and creation time as longs.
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

import de.taltenex.model.database.converters.DateConverter;
import de.taltenex.model.database.model.PromotionCodeData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PromotionCodeDao_Impl implements PromotionCodeDao {
  // Database every statement and query here runs against; it also owns the transactions each write
  // method opens and closes.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE, so inserting a row whose key conflicts with a
  // stored row replaces that row instead of failing.
  private final EntityInsertionAdapter<PromotionCodeData> __insertionAdapterOfPromotionCodeData;

  // Deletes by the entity's code alone; the entity's other fields play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<PromotionCodeData> __deletionAdapterOfPromotionCodeData;

  private final EntityDeletionOrUpdateAdapter<PromotionCodeData> __updateAdapterOfPromotionCodeData;

  // Each shared statement compiles its SQL on first use and hands out one reusable statement
  // object; every method that acquires one releases it in a finally block so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateExpireDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldPromotionCodes;

  // Used only by findByDate, to turn the Date argument into the string bound to both of its
  // placeholders.
  private final DateConverter __dateConverter = new DateConverter();

  public PromotionCodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotionCodeData = new EntityInsertionAdapter<PromotionCodeData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indices below: code is 1, value 2, valid_from 3,
        // valid_to 4, created_at 5 and used 6.
        return "INSERT OR REPLACE INTO `promotion_codes` (`code`,`value`,`valid_from`,`valid_to`,`created_at`,`used`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PromotionCodeData entity) {
        // A null code is bound as SQL NULL, because bindString does not take a null value.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        statement.bindLong(2, entity.getValue());
        statement.bindLong(3, entity.getValidFrom());
        statement.bindLong(4, entity.getValidTo());
        statement.bindLong(5, entity.getCreatedAt());
        // Stored as 1 or 0; the read methods turn any non-zero value back into true.
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfPromotionCodeData = new EntityDeletionOrUpdateAdapter<PromotionCodeData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `promotion_codes` WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PromotionCodeData entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
      }
    };
    this.__updateAdapterOfPromotionCodeData = new EntityDeletionOrUpdateAdapter<PromotionCodeData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE placeholder gets the same code as the SET, so an update never renames a code;
        // an entity whose code is not stored updates zero rows and raises no error.
        return "UPDATE OR ABORT `promotion_codes` SET `code` = ?,`value` = ?,`valid_from` = ?,`valid_to` = ?,`created_at` = ?,`used` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PromotionCodeData entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        statement.bindLong(2, entity.getValue());
        statement.bindLong(3, entity.getValidFrom());
        statement.bindLong(4, entity.getValidTo());
        statement.bindLong(5, entity.getCreatedAt());
        final int _tmp = entity.getUsed() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCode());
        }
      }
    };
    // With a null code the comparison code = NULL is never true in SQL, so delete(null) removes
    // nothing and returns 0.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM promotion_codes where code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM promotion_codes";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExpireDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement has no WHERE clause, so it sets valid_to on every row of the table.
        final String _query = "UPDATE promotion_codes SET valid_to = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUsed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE promotion_codes SET used = ? WHERE code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldPromotionCodes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict: with a bound value of 100, a code with valid_to 99 is deleted,
        // one with valid_to 100 is kept.
        final String _query = "DELETE FROM promotion_codes WHERE valid_to < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PromotionCodeData trackingData) {
    // Guards against running this blocking write inside a suspending transaction held by another
    // thread.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw; endTransaction then
    // commits, or rolls back if an exception skipped that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromotionCodeData.insert(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final PromotionCodeData trackingData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows removed: 1 when a row with that code existed, 0 otherwise.
      _total += __deletionAdapterOfPromotionCodeData.handle(trackingData);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is committed before
      // the count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PromotionCodeData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so the caller cannot tell whether any row matched.
      __updateAdapterOfPromotionCodeData.handle(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String code) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins; the outer finally returns the statement
    // even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows the DELETE removed, which becomes the return
        // value.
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
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows cleared, for example 3 when three codes were stored.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateExpireDate(final long validTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpireDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, validTo);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateExpireDate.release(_stmt);
    }
  }

  @Override
  public void updateUsed(final String code, final boolean used) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsed.acquire();
    int _argIndex = 1;
    // The flag goes to placeholder 1 and the code to 2, in the order they appear in the SQL; a
    // null code matches no row, so nothing changes.
    final int _tmp = used ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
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
      __preparedStmtOfUpdateUsed.release(_stmt);
    }
  }

  @Override
  public int deleteOldPromotionCodes(final long today) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldPromotionCodes.acquire();
    int _argIndex = 1;
    // Same strict bound as the SQL: deleteOldPromotionCodes(100) removes valid_to 99, keeps 100
    // and 101, and returns the count removed.
    _stmt.bindLong(_argIndex, today);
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
      __preparedStmtOfDeleteOldPromotionCodes.release(_stmt);
    }
  }

  @Override
  public Maybe<List<PromotionCodeData>> findByCode(final String code) {
    final String _sql = "SELECT * FROM promotion_codes WHERE code = ?";
    // Takes a query object from Room's shared pool sized for one argument; it is bound now, so the
    // code is fixed when findByCode is called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // fromCallable defers the query to subscription, and each new subscription runs it again; the
    // callable always returns a list, so a code with no row emits an empty list rather than
    // completing empty.
    return Maybe.fromCallable(new Callable<List<PromotionCodeData>>() {
      @Override
      @Nullable
      public List<PromotionCodeData> call() throws Exception {
        // Passing false and null asks for the cursor as is, without copying it and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // here instead of reading a wrong index later.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          // The list is presized to the cursor's row count, so adding rows does not grow it.
          final List<PromotionCodeData> _result = new ArrayList<PromotionCodeData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PromotionCodeData _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final long _tmpValidFrom;
            _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
            final long _tmpValidTo;
            _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsed);
            _tmpUsed = _tmp != 0;
            _item = new PromotionCodeData(_tmpCode,_tmpValue,_tmpValidFrom,_tmpValidTo,_tmpCreatedAt,_tmpUsed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a getter or the constructor throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this callable is garbage-collected,
        // which keeps its bound arguments valid for every subscription of the Maybe.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<PromotionCodeData>> findByDate(final Date date) {
    final String _sql = "SELECT * FROM promotion_codes WHERE valid_from < ? and valid_to > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The Date passes through DateConverter; if that yields null, NULL is bound, and a comparison
    // with NULL is never true, so no row is returned.
    final String _tmp = __dateConverter.dateToString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The same conversion runs again for the second placeholder, so both bounds compare against
    // one value.
    final String _tmp_1 = __dateConverter.dateToString(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return Maybe.fromCallable(new Callable<List<PromotionCodeData>>() {
      @Override
      @Nullable
      public List<PromotionCodeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final List<PromotionCodeData> _result = new ArrayList<PromotionCodeData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PromotionCodeData _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final long _tmpValidFrom;
            _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
            final long _tmpValidTo;
            _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpUsed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsed);
            _tmpUsed = _tmp_2 != 0;
            _item = new PromotionCodeData(_tmpCode,_tmpValue,_tmpValidFrom,_tmpValidTo,_tmpCreatedAt,_tmpUsed);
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

  @Override
  public Maybe<List<PromotionCodeData>> getAll() {
    final String _sql = "SELECT * FROM promotion_codes";
    // No placeholders, so the pooled query is taken with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PromotionCodeData>>() {
      @Override
      @Nullable
      public List<PromotionCodeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final List<PromotionCodeData> _result = new ArrayList<PromotionCodeData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PromotionCodeData _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final long _tmpValidFrom;
            _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
            final long _tmpValidTo;
            _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsed);
            _tmpUsed = _tmp != 0;
            _item = new PromotionCodeData(_tmpCode,_tmpValue,_tmpValidFrom,_tmpValidTo,_tmpCreatedAt,_tmpUsed);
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

  @Override
  public Maybe<Integer> numberOfValidPromotionCodes(final long date) {
    // Counts unused codes whose valid_to is strictly after the bound value: with date 100, an
    // unused code ending at 101 counts, but one ending at 100 or one with used = 1 does not.
    final String _sql = "SELECT COUNT(*) FROM promotion_codes where valid_to > ? and used = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so the Maybe emits a number, 0 when
          // nothing matches; the null branches would make fromCallable complete without a value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
    // Lists no converters for Room to supply; the DateConverter used above is created directly in
    // a field.
    return Collections.emptyList();
  }
}
