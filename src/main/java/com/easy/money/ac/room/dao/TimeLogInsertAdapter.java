/*
 * Maps an AcTimeLogData onto one INSERT OR REPLACE row of time_log_table: createQuery supplies the
 * SQL with nine placeholders and bind fills them from the entity's getters, column by column.
 * Room's insertion adapter compiles the statement and calls bind once per inserted entity, so the
 * query text and the bind positions must always agree.
 */
package com.easy.money.ac.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcTimeLogData;

public final class TimeLogInsertAdapter extends EntityInsertionAdapter<AcTimeLogData> {
    public TimeLogInsertAdapter(@NonNull final RoomDatabase __db) {
        super(__db);
    }

    @Override
    @NonNull
    public String createQuery() {
        // Placeholder order must match the column list, because bind addresses them by position 1
        // to 9; adding a column means changing both. OR REPLACE deletes any existing row that
        // would break a uniqueness constraint before inserting.
        return "INSERT OR REPLACE INTO `time_log_table` (`logId`,`packageNames`,`userId`,`startTime`,`endTime`,`queryResult`,`cacheTime`,`reportResults`,`resultsMsg`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final AcTimeLogData entity) {
        // Each field is checked for null so it is stored as SQL NULL rather than failing inside
        // the bind call.
        if (entity.getLogId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getLogId());
        }
        if (entity.getPackageNames() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getPackageNames());
        }
        if (entity.getUserId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getUserId());
        }
        // The Long fields are unboxed by bindLong only when non-null, which avoids a
        // NullPointerException for missing times.
        if (entity.getStartTime() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getEndTime());
        }
        if (entity.getQueryResult() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getQueryResult());
        }
        if (entity.getCacheTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.getCacheTime());
        }
        if (entity.getReportResults() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getReportResults());
        }
        if (entity.getResultsMsg() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getResultsMsg());
        }
    }
}
