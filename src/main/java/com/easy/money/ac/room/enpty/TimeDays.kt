package com.easy.money.ac.room.enpty

import androidx.annotation.Keep

/**
 * One step of a timed task, as the offer page sends it (Gson) and time_table keeps it: the step's
 * day of the task, its window [startTime, endTime) in ms, the usage it needs (duration, ms) and the
 * progress counted so far (0..100, completeTime once it reached 100).
 */
@Keep
class TimeDays(
    var step: Int = 0,
    var day: Int = 1,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var duration: Long? = null,
    var progress: Long? = null,
    var completeTime: Boolean? = null,
)
