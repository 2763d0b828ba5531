/*
 * Implements the show-money DAO directly on a RoomDatabase. Writes go through adapter objects
 * built once in the constructor, and each write runs inside its own transaction. The lookup binds
 * its argument into a pooled query, reads the first cursor row and maps its columns onto an
 * AcShowMoneyData. Every method first asserts it is not running inside a suspending transaction.
 * Cursors and statements are released in finally blocks, so pooled resources go back to Room even
 * when binding or mapping throws.
 */
package com.easy.money.ac.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.easy.money.ac.room.enpty.AcShowMoneyData;

public final class AcShowMoneyDaoImpl implements AcShowMoneyDao {
  /**
   * The database that every adapter and query in this class runs against; the constructor passes
   * it to each adapter.
   */
  public final RoomDatabase __db;

  public final AcShowMoneyInsertAdapter __insertAdapterOfAcShowMoneyData;

  public final AcShowMoneyDeleteAdapter __deleteAdapterOfAcShowMoneyData;

  public AcShowMoneyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAcShowMoneyData = new AcShowMoneyInsertAdapter(__db);
    this.__deleteAdapterOfAcShowMoneyData = new AcShowMoneyDeleteAdapter(__db);
    new AcShowMoneyUpdateAdapter(__db);
  }

  @Override
  public final long insert(final AcShowMoneyData userData) {
    // Fails fast when called from inside a suspending transaction, where this blocking transaction
    // must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row, or -1 when SQLite reports the
      // insert failed.
      final long _result = __insertAdapterOfAcShowMoneyData.insertAndReturnId(userData);
      // Without this mark, endTransaction in the finally block rolls the insert back; an exception
      // from the adapter skips it and so undoes the write.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final Integer delete(final AcShowMoneyData userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the DELETE and returns the number of rows affected, so the result is 0 when no
      // row has that moneyId.
      _total +=__deleteAdapterOfAcShowMoneyData.handle(userData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final AcShowMoneyData findByUserId(final String userId) {
    final String _sql = "select * from show_dialog_Money_table where moneyId=? limit 1";
    // Acquires a pooled query with one bind slot; it must be released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since moneyId = NULL is never true in SQL, the lookup then
    // returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of these columns.
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCashCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "cashCoupon");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple");
      final int _cursorIndexOfDoubleMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleMoney");
      final int _cursorIndexOfDialogType = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogType");
      final AcShowMoneyData _result;
      // Only the first row is read; an empty cursor yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpMoneyId;
        if (_cursor.isNull(_cursorIndexOfMoneyId)) {
          _tmpMoneyId = null;
        } else {
          _tmpMoneyId = _cursor.getString(_cursorIndexOfMoneyId);
        }
        // money and cashCoupon are read with no null check, so a NULL stored value comes back as
        // 0.
        final long _tmpMoney;
        _tmpMoney = _cursor.getLong(_cursorIndexOfMoney);
        final int _tmpCashCoupon;
        _tmpCashCoupon = _cursor.getInt(_cursorIndexOfCashCoupon);
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpStepId;
        if (_cursor.isNull(_cursorIndexOfStepId)) {
          _tmpStepId = null;
        } else {
          _tmpStepId = _cursor.getString(_cursorIndexOfStepId);
        }
        // The first six values go through the constructor. multiple, doubleMoney and dialogType
        // are set afterward through setters, and because those are boxed types, a stored NULL
        // stays null.
        _result = new AcShowMoneyData(_tmpMoneyId,_tmpMoney,_tmpCashCoupon,_tmpOfferId,_tmpTaskId,_tmpStepId);
        final String _tmpMultiple;
        if (_cursor.isNull(_cursorIndexOfMultiple)) {
          _tmpMultiple = null;
        } else {
          _tmpMultiple = _cursor.getString(_cursorIndexOfMultiple);
        }
        _result.setMultiple(_tmpMultiple);
        final Long _tmpDoubleMoney;
        if (_cursor.isNull(_cursorIndexOfDoubleMoney)) {
          _tmpDoubleMoney = null;
        } else {
          _tmpDoubleMoney = _cursor.getLong(_cursorIndexOfDoubleMoney);
        }
        _result.setDoubleMoney(_tmpDoubleMoney);
        final Integer _tmpDialogType;
        if (_cursor.isNull(_cursorIndexOfDialogType)) {
          _tmpDialogType = null;
        } else {
          _tmpDialogType = _cursor.getInt(_cursorIndexOfDialogType);
        }
        _result.setDialogType(_tmpDialogType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
