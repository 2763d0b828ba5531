/*
 * Binds an AcTimeLogData to a DELETE that removes rows by logId; Room's deletion adapter prepares
 * createQuery once and calls bind for each entity.
 */
package com.easy.money.ac.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcTimeLogData;

public final class TimeLogDeleteAdapter extends EntityDeletionOrUpdateAdapter<AcTimeLogData> {
    public TimeLogDeleteAdapter(@NonNull final RoomDatabase __db) {
        super(__db);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "DELETE FROM `time_log_table` WHERE `logId` = ?";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final AcTimeLogData entity) {
        // A null logId binds NULL, and since logId = NULL is never true, such an entity deletes
        // nothing.
        if (entity.getLogId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getLogId());
        }
    }
}
