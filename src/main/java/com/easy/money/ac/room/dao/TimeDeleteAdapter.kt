/*
 * Room deletion adapter that removes the time_table row whose offerId, userId and tid equal those
 * of a given AcTimeData, binding the three placeholders in that same order.
 */
package com.easy.money.ac.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.easy.money.ac.room.enpty.AcTimeData

class TimeDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<AcTimeData>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `time_table` WHERE `offerId` = ? AND `userId` = ? AND `tid` = ?"
    }

    /**
     * A null key field binds SQL NULL, and NULL never equals NULL in SQL, so such an entity
     * deletes nothing and handle reports 0.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: AcTimeData) {
        if (entity.offerId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.offerId)
        }

        if (entity.userId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.userId)
        }

        if (entity.tid == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.tid)
        }
    }
}
