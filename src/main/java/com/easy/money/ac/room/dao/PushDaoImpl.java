/*
 * Implements the push DAO on Room's runtime helpers. The constructor creates one insert adapter
 * and one shared delete statement on the database, and the methods reuse them. insert blocks on
 * the caller's thread inside its own transaction. getAllPush, countPush and deleteOldestPush hand
 * a Callable to CoroutinesRoom.execute, which resumes the given continuation with the result. The
 * reads close their cursor and release their pooled query in finally blocks, and findAll from the
 * interface reaches getAllPush.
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

import com.easy.money.ac.room.enpty.AcPushData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushDaoImpl implements PushDao {

    /**
     * Every method uses this handle for its queries and transactions.
     */
    public final RoomDatabase database;
    public final com.easy.money.ac.room.dao.PushInsertAdapter insertAdapter;
    /**
     * Shared statement: each acquire must be paired with a release, as deleteOldestPush does in
     * its finally block.
     */
    public final com.easy.money.ac.room.dao.PushDeleteOldestStatement deleteStatement;

    @Override
    public final Object getAllPush(kotlin.coroutines.Continuation<? super List<AcPushData>> $completion) {
        // This pooled query takes no arguments and is released only after the callable has read
        // the cursor.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from push_table ", 0);
        // Cancelling the calling coroutine cancels the SQLite read through this signal.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false: a plain read that runs outside a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(PushDaoImpl.this.database, query, false, null);

                ArrayList result;
                try {
                    // Indices are resolved by name once per query, and a missing column throws
                    // IllegalArgumentException.
                    int logIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logId");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // Sized to the row count, so an empty table yields an empty list, not null.
                    ArrayList pushes = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        AcPushData push = new AcPushData(cursor.getLong(logIdIndex));
                        String content;
                        // A NULL content maps to a null field, not an empty string.
                        if (cursor.isNull(contentIndex)) {
                            content = null;
                        } else {
                            content = cursor.getString(contentIndex);
                        }

                        push.setContent(content);
                        pushes.add(push);
                    }

                    result = pushes;
                } finally {
                    cursor.close();
                    query.release();
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public final Object countPush(kotlin.coroutines.Continuation<? super Long> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*)  from push_table ", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Long call() {
                Cursor cursor = DBUtil.query(PushDaoImpl.this.database, query, false, null);

                Long result;
                try {
                    Long count;
                    // COUNT(*) without GROUP BY returns exactly one row, so an empty table gives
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
    public final long insert(final AcPushData entity) {
        // Throws if called inside a suspending Room transaction, where this blocking call is not
        // allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long rowId;
        try {
            // A push whose logId is already stored overwrites that row instead of failing, and the
            // SQLite row id is returned.
            rowId = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; an exception rolls the insert back and
            // still reaches this line.
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public final Object deleteOldestPush(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // true: the callable runs on Room's transaction dispatcher, because it writes inside its
        // own transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SharedSQLiteStatement sharedStatement = deleteStatement;
                // Reuses the cached compiled statement when it is free, and builds a fresh one
                // otherwise.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes at most 100 rows; on an empty table nothing is deleted and Unit is
                    // still returned.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // Ending the transaction before the release keeps the statement held until the
                    // delete is committed or rolled back.
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        }, $completion);
    }

    /**
     * The adapter and statement are built once here and shared by all later calls on this
     * instance.
     */
    public PushDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new com.easy.money.ac.room.dao.PushInsertAdapter(database);
        this.deleteStatement = new com.easy.money.ac.room.dao.PushDeleteOldestStatement(database);
    }
}
