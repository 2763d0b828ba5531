/*
 * Room entity for one usage count that TimeManager.refreshTime logs: the package and user, the
 * window counted (the step's or the day's start up to now), the count and its message, and every
 * step's progress.
 */
package com.easy.money.ac.room.enpty

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One usage query of the timing service (a row of time_log_table): its window and what it found. */
@Keep
@Entity(tableName = "time_log_table")
class AcTimeLogData(@PrimaryKey @ColumnInfo(name = "logId") var logId: String?) {
    @ColumnInfo(name = "packageNames")
    var packageNames: String? = null

    @ColumnInfo(name = "userId")
    var userId: String? = null

    @ColumnInfo(name = "startTime")
    var startTime: Long? = null

    @ColumnInfo(name = "endTime")
    var endTime: Long? = null

    /**
     * Holds the counted QueryTimeData as text, through its toString.
     */
    @ColumnInfo(name = "queryResult")
    var queryResult: String? = null

    @ColumnInfo(name = "cacheTime")
    var cacheTime: Long? = null

    /**
     * The steps with their progress, as Gson JSON.
     */
    @ColumnInfo(name = "reportResults")
    var reportResults: String? = null

    @ColumnInfo(name = "resultsMsg")
    var resultsMsg: String? = null
}
