/*
 * Declares a Room DAO for the class-name table that has no query methods of its own.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;

@Dao
public interface ClassNameDao {
}
