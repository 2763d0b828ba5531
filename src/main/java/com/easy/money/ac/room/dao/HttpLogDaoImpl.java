/*
 * Implements the HTTP log DAO directly on Room's runtime helpers. The constructor builds one
 * insert adapter and one shared delete statement on the database, and the methods reuse them.
 * insert and findBetween block on the caller's thread, while countLogs and deleteOldestLogs hand a
 * Callable to CoroutinesRoom.execute, which resumes the given continuation with its result. Each
 * read closes its cursor and releases its pooled query in a finally block, so both are returned
 * even when mapping throws.
 */
package com.easy.money.ac.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcHttpLogData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HttpLogDaoImpl implements HttpLogDao {
    /**
     * Every method in this class runs its queries and transactions on this handle.
     */
    public final RoomDatabase database;
    public final com.easy.money.ac.room.dao.HttpLogInsertAdapter insertAdapter;
    /**
     * A SharedSQLiteStatement: each acquire must be paired with a release, which deleteOldestLogs
     * does in its finally block.
     */
    public final com.easy.money.ac.room.dao.HttpLogDeleteOldestStatement deleteStatement;

    @Override
    public final long insert(final AcHttpLogData entity) {
        // Blocking DAO calls are not allowed inside a suspending Room transaction, so this throws
        // there instead of running.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long rowId;
        try {
            // INSERT OR REPLACE removes any row with the same logId first, so a duplicate
            // overwrites the old row instead of failing. The value returned is the SQLite row id.
            rowId = this.insertAdapter.insertAndReturnId(entity);
            // Without this mark, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            // This runs even when the insert throws, and it commits only if
            // setTransactionSuccessful was reached.
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public final Object countLogs(kotlin.coroutines.Continuation<? super Long> $completion) {
        // Room pools query objects, so this one must be released once the cursor has been read, as
        // the finally below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*)  from http_log_table ", 0);
        // Through this signal, cancelling the calling coroutine cancels the running SQLite read.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false: a plain read that needs no transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Long call() {
                Cursor cursor = DBUtil.query(HttpLogDaoImpl.this.database, query, false, null);
                Long result;
                try {
                    Long count;
                    // COUNT(*) without GROUP BY returns exactly one row, so an empty table yields
                    // 0. The null branches cover only a cursor with no row or a NULL value.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            count = null;
                        } else {
                            count = cursor.getLong(0);
                        }
                    } else {
                        count = null;
                    }

                    result = count;
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, $completion);
    }

    @Override
    public final Object deleteOldestLogs(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // true: the callable runs on Room's transaction dispatcher, because it opens a write
        // transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SharedSQLiteStatement sharedStatement = deleteStatement;
                // acquire hands back the cached compiled statement when it is free and builds a
                // fresh one otherwise.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                database.beginTransaction();
                try {
                    // Deletes at most 10000 rows. The affected-row count is not used, and the
                    // continuation receives Unit.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, and both steps run on
                    // success or failure.
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        }, $completion);
    }

    @Override
    public final ArrayList<AcHttpLogData> findBetween(long startTime, long endTime) {
        // The :startTime and :endTime names from the interface become positional placeholders,
        // bound as 1 and then 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from http_log_table where logId>=? and logId<?", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);

        // The same guard as insert: this blocking read must not run inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList result;
        try {
            // Column indices are looked up by name once, outside the loop, so the mapping holds
            // whatever column order SELECT * gives. A missing column throws.
            int logIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logId");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // The list is presized to the row count, so an empty range yields an empty list, not
            // null.
            ArrayList logs = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // logId is read as a primitive long, while each text column below maps NULL to a
                // null field.
                AcHttpLogData log = new AcHttpLogData(cursor.getLong(logIdIndex));
                String value;
                if (cursor.isNull(errorCodeIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(errorCodeIndex);
                }

                log.setErrorCode(value);
                if (cursor.isNull(urlIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(urlIndex);
                }

                log.setUrl(value);
                if (cursor.isNull(contentIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(contentIndex);
                }

                log.setContent(value);
                logs.add(log);
            }

            result = logs;
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * The adapter and statement are built once here and shared by every later call on this
     * instance.
     */
    public HttpLogDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new com.easy.money.ac.room.dao.HttpLogInsertAdapter(database);
        this.deleteStatement = new com.easy.money.ac.room.dao.HttpLogDeleteOldestStatement(database);
    }
}
