/*
 * Supplies a reusable delete statement that clears a package's class-name rows other than one
 * named class.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClassNameDeleteOthersStatement extends SharedSQLiteStatement {
    public ClassNameDeleteOthersStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Parameter 1 is the package and parameter 2 the class to keep; rows whose className is
        // NULL also survive, because != NULL is never true.
        return "delete  from cp_class_name_table where packageName=? and className!=? ";
    }
}
