/*
 * Supplies a reusable Room statement that deletes every class-name row whose packageName equals
 * the single bound parameter.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClassNameDeleteByPackageStatement extends SharedSQLiteStatement {
    public ClassNameDeleteByPackageStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // A NULL bound value matches no row, since SQL equality with NULL is never true.
        return "delete  from cp_class_name_table where packageName=?  ";
    }
}
