/*
 * Implements the time-log storage on top of Room: insert writes one row through the insert adapter
 * inside a transaction, getByUserId and count2 read through raw cursors, and deleteOldest trims
 * the table with a shared prepared statement from a coroutine. The constructor builds the insert
 * adapter and trim statement once against the given database, and the insert and trim paths reuse
 * them on every call. The blocking methods refuse to run inside a suspending transaction, while
 * deleteOldest must be called from a coroutine.
 */
package com.easy.money.ac.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcTimeLogData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TimeLogDaoImpl implements AcTimeLogDao {
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement that insert reuses for each row.
     */
    public final TimeLogInsertAdapter __insertAdapterOfAcTimeLogData;
    /**
     * Shared trim statement; every acquire must be paired with a release so the next caller can
     * reuse it.
     */
    public final TimeLogTrimStatement __preparedStmtOfTrim;

    public TimeLogDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAcTimeLogData = new TimeLogInsertAdapter(__db);
        new TimeLogDeleteAdapter(__db);
        this.__preparedStmtOfTrim = new TimeLogTrimStatement(__db);
    }

    @Override
    public Long insert(final AcTimeLogData timeLog) {
        // Throws if the caller is inside a suspending transaction, because this blocking call must
        // not run on that transaction's context.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The result is the SQLite rowid of the written row, not logId; with OR REPLACE a row
            // that breaks a uniqueness constraint is removed first.
            final Long _result = __insertAdapterOfAcTimeLogData.insertAndReturnId(timeLog);
            // Without this mark, endTransaction in the finally block rolls the insert back, which
            // is what happens when insertAndReturnId throws.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object deleteOldest(final Continuation<? super Unit> $completion) {
        // Runs the callable inside a transaction on Room's coroutine executor; the returned Object
        // is either the Unit result or the suspension marker that the continuation resolves later.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquire hands out the cached compiled statement when it is free, so the matching
                // release below must run even on failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row whose logId is among the up to 10000 the subquery returns;
                    // a table of 3 rows is emptied, and rows with a null logId never match IN.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returned to the shared slot last, after the transaction has ended, whether
                    // or not the delete succeeded.
                    __preparedStmtOfTrim.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public ArrayList<AcTimeLogData> getByUserId(final String id) {
        final String _sql = "select * from time_log_table  where userId=? order by logId desc  ";
        // Acquired from Room's query pool with one argument slot, which the bindString below fills
        // with the user id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The cursor is neither cancellable nor copied into memory, so it must be closed in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here instead of reading the wrong data.
            final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
            final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfQueryResult = CursorUtil.getColumnIndexOrThrow(_cursor, "queryResult");
            final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheTime");
            final int _cursorIndexOfReportResults = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResults");
            final int _cursorIndexOfResultsMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsMsg");
            // Sized from the row count; a user with no rows gets an empty list, never null.
            final ArrayList<AcTimeLogData> _result = new ArrayList<AcTimeLogData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpLogId;
                if (_cursor.isNull(_cursorIndexOfLogId)) {
                    _tmpLogId = null;
                } else {
                    _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                }
                // logId goes to the constructor while every other column is applied through a
                // setter.
                final AcTimeLogData _item = new AcTimeLogData(_tmpLogId);
                final String _tmpPackageNames;
                if (_cursor.isNull(_cursorIndexOfPackageNames)) {
                    _tmpPackageNames = null;
                } else {
                    _tmpPackageNames = _cursor.getString(_cursorIndexOfPackageNames);
                }
                _item.setPackageNames(_tmpPackageNames);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                // Checking isNull first keeps a stored NULL as null; Cursor.getLong alone would
                // turn it into 0.
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                _item.setStartTime(_tmpStartTime);
                final Long _tmpEndTime;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                }
                _item.setEndTime(_tmpEndTime);
                final String _tmpQueryResult;
                if (_cursor.isNull(_cursorIndexOfQueryResult)) {
                    _tmpQueryResult = null;
                } else {
                    _tmpQueryResult = _cursor.getString(_cursorIndexOfQueryResult);
                }
                _item.setQueryResult(_tmpQueryResult);
                final Long _tmpCacheTime;
                if (_cursor.isNull(_cursorIndexOfCacheTime)) {
                    _tmpCacheTime = null;
                } else {
                    _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
                }
                _item.setCacheTime(_tmpCacheTime);
                final String _tmpReportResults;
                if (_cursor.isNull(_cursorIndexOfReportResults)) {
                    _tmpReportResults = null;
                } else {
                    _tmpReportResults = _cursor.getString(_cursorIndexOfReportResults);
                }
                _item.setReportResults(_tmpReportResults);
                final String _tmpResultsMsg;
                if (_cursor.isNull(_cursorIndexOfResultsMsg)) {
                    _tmpResultsMsg = null;
                } else {
                    _tmpResultsMsg = _cursor.getString(_cursorIndexOfResultsMsg);
                }
                _item.setResultsMsg(_tmpResultsMsg);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long count2() {
        // count(*) always yields exactly one row, so an empty table returns 0 and the null
        // branches below are not reached in practice.
        final String _sql = "select count(*)  from time_log_table ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
