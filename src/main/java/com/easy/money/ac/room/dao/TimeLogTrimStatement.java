/*
 * Supplies the trim DELETE that deleteOldest shares through acquire and release;
 * SharedSQLiteStatement compiles it once and reuses it while no other caller holds it.
 */
package com.easy.money.ac.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeLogTrimStatement extends SharedSQLiteStatement {
    public TimeLogTrimStatement(@NonNull final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        // The limit caps how many logIds one call can remove.
        final String query = "delete from time_log_table where logId in(select logId from time_log_table limit 10000 )";
        return query;
    }
}
