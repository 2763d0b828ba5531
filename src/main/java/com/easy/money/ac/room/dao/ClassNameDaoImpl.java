/*
 * Constructs the class-name insert adapter and its two delete statements against the given
 * database when the DAO is created.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;

public final class ClassNameDaoImpl implements ClassNameDao {

    public ClassNameDaoImpl(RoomDatabase __db) {

        new ClassNameInsertAdapter(__db);
        new ClassNameDeleteOthersStatement(__db);
        new ClassNameDeleteByPackageStatement(__db);
    }

}
