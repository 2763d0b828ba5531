/*
 * Maps one AcClassNameData onto Room's insert-or-replace statement for cp_class_name_table. Room
 * compiles the SQL from createQuery, then calls bind to fill its three placeholders in column
 * order from the package name, class name and success flag. A null string is bound as SQL NULL.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcClassNameData;

public final class ClassNameInsertAdapter extends EntityInsertionAdapter {


    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        AcClassNameData entity = (AcClassNameData) value;
        if (entity.getPackageName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getPackageName());
        }

        if (entity.getClassName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getClassName());
        }

        // SQLite has no boolean type, so success is stored as the integer 1 for true and 0 for
        // false.
        statement.bindLong(3, (long) (entity.getSuccess() ? 1 : 0));
    }

    public ClassNameInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `cp_class_name_table` (`packageName`,`className`,`success`) VALUES (?,?,?)";
    }
}
