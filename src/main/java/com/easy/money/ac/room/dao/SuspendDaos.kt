package com.easy.money.ac.room.dao

import com.easy.money.ac.room.enpty.AcPushData

/**
 * The suspend members of the Java DAOs. Java declares them with their Continuation parameter; as
 * overrides of these, Kotlin callers see them as suspend functions.
 */
interface SuspendDaos {
    interface HttpLog {
        suspend fun countLogs(): Long?

        suspend fun deleteOldestLogs()
    }

    interface Push {
        suspend fun countPush(): Long?

        suspend fun getAllPush(): List<AcPushData>

        /** The name the log viewer reads the pushes by (PushDao forwards it to getAllPush). */
        suspend fun findAll(): List<AcPushData>

        suspend fun deleteOldestPush()
    }

    interface TimeLog {
        suspend fun deleteOldest()
    }
}
