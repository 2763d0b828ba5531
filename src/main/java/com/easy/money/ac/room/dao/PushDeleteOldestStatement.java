/*
 * Holds the reusable SQL that PushDaoImpl.deleteOldestPush runs, removing at most 100 rows of
 * push_table per execution.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushDeleteOldestStatement extends SharedSQLiteStatement {
    public PushDeleteOldestStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from push_table where logId in(select logId from push_table limit 100 )";
    }
}
