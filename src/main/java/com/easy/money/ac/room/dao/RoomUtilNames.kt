package com.easy.money.ac.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

// Room keeps DBUtil and CursorUtil as Kotlin file facades, which Kotlin code cannot name; these
// give TimeTableDaoImpl the Java names it calls.
internal object DBUtil {
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, query, maybeCopy, signal)
}

internal object CursorUtil {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
