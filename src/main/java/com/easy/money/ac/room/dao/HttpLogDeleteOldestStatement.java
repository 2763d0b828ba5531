/*
 * Holds the reusable SQL that HttpLogDaoImpl.deleteOldestLogs runs to remove at most 10000 rows of
 * http_log_table in one statement.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HttpLogDeleteOldestStatement extends SharedSQLiteStatement {
    public HttpLogDeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from http_log_table where logId in(select logId from http_log_table limit 10000 )";
    }
}
