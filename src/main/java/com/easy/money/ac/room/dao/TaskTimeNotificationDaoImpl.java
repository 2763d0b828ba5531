/*
 * Implements TaskTimeNotificationDao on a RoomDatabase. Inserts go through an insert adapter
 * inside a transaction, and deleting rows older than a time reuses one shared prepared statement.
 * Two lookups bind their arguments into pooled queries and map the first row onto a
 * TaskTimeNotificationData. Helpers are built once in the constructor and kept in fields, so every
 * call reuses them. Each method asserts it is not inside a suspending transaction and frees its
 * statement or cursor in a finally block.
 */
package com.easy.money.ac.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.TaskTimeNotificationData;

public final class TaskTimeNotificationDaoImpl implements TaskTimeNotificationDao {
  /**
   * The database shared by the adapter, the prepared delete statement and both lookups.
   */
  public final RoomDatabase __db;

  public final TaskTimeNotificationInsertAdapter __insertAdapterOfTaskTimeNotificationData;

  /**
   * Holds the time < ? delete; each use must pair acquire with release so the compiled statement
   * can be handed out again.
   */
  public final TaskTimeNotificationDeleteStatement __preparedStmtOfDeleteBefore;

  public TaskTimeNotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTaskTimeNotificationData = new TaskTimeNotificationInsertAdapter(__db);
    this.__preparedStmtOfDeleteBefore = new TaskTimeNotificationDeleteStatement(__db);
  }

  @Override
  public final long insert(final TaskTimeNotificationData notificationData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row; the write commits only if
      // setTransactionSuccessful is reached.
      final long _result = __insertAdapterOfTaskTimeNotificationData.insertAndReturnId(notificationData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound first, then executed inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    // time is an exclusive bound: with time 1000, a row at 999 is deleted and a row at 1000 is
    // kept.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, so callers cannot tell whether anything was
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when execution throws, so later calls can reuse the statement.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public final TaskTimeNotificationData findByKey(final String uid, final long start, final String oid, final String tid) {
    // Matches rows for one uid, oid and tid whose time is at or after start; the query has no
    // limit, but only the first row is read below.
    final String _sql = "select * from TaskTimeNotificationData where uid = ? and oid=? and tid= ? and time>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Unlike oid and tid, uid gets no NULL branch; a null oid or tid binds NULL, which no equality
    // in the WHERE clause matches, so the lookup then returns null.
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    if (oid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oid);
    }
    _argIndex = 3;
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    _argIndex = 4;
    // start is an inclusive lower bound: start 1000 matches a row at time 1000 but not one at 999.
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNotification1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification1");
      final int _cursorIndexOfNotification3 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification3");
      final int _cursorIndexOfNotification5 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification5");
      final int _cursorIndexOfNotification10 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification10");
      final int _cursorIndexOfNotification20 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification20");
      final TaskTimeNotificationData _result;
      // Only the first row is mapped; an empty result returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpOid;
        if (_cursor.isNull(_cursorIndexOfOid)) {
          _tmpOid = null;
        } else {
          _tmpOid = _cursor.getString(_cursorIndexOfOid);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        // Only oid, tid and uid go through the constructor. time and the five notification
        // counters are set afterward from primitive reads, so a NULL stored there comes back as 0.
        _result = new TaskTimeNotificationData(_tmpOid,_tmpTid,_tmpUid);
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setNotification1(_cursor.getInt(_cursorIndexOfNotification1));
        _result.setNotification3(_cursor.getInt(_cursorIndexOfNotification3));
        _result.setNotification5(_cursor.getInt(_cursorIndexOfNotification5));
        _result.setNotification10(_cursor.getInt(_cursorIndexOfNotification10));
        _result.setNotification20(_cursor.getInt(_cursorIndexOfNotification20));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final TaskTimeNotificationData findFirstBefore(final long time) {
    // Returns any one row older than time. With no ORDER BY, it is not necessarily the oldest. It
    // uses the same strict time < ? bound as deleteBefore, so any row it finds is one that
    // deleteBefore with the same time would remove.
    final String _sql = "select * from TaskTimeNotificationData where time<? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNotification1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification1");
      final int _cursorIndexOfNotification3 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification3");
      final int _cursorIndexOfNotification5 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification5");
      final int _cursorIndexOfNotification10 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification10");
      final int _cursorIndexOfNotification20 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification20");
      final TaskTimeNotificationData _result;
      // Same mapping as findByKey: the first row only, or null when no row is older than time.
      if(_cursor.moveToFirst()) {
        final String _tmpOid;
        if (_cursor.isNull(_cursorIndexOfOid)) {
          _tmpOid = null;
        } else {
          _tmpOid = _cursor.getString(_cursorIndexOfOid);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result = new TaskTimeNotificationData(_tmpOid,_tmpTid,_tmpUid);
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setNotification1(_cursor.getInt(_cursorIndexOfNotification1));
        _result.setNotification3(_cursor.getInt(_cursorIndexOfNotification3));
        _result.setNotification5(_cursor.getInt(_cursorIndexOfNotification5));
        _result.setNotification10(_cursor.getInt(_cursorIndexOfNotification10));
        _result.setNotification20(_cursor.getInt(_cursorIndexOfNotification20));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
