/*
 * Shared Room statement that sets playing to one bound value on rows whose playing matches
 * another.
 */
package com.easy.money.ac.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ResetPlayingStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "update time_table set playing=? where playing=?"
    }
}
