package com.easy.money.app.utils

/** Time texts of the offer rows. */
object DateHelper {

    /** A countdown of [millis] as hours:minutes:seconds, e.g. 3_723_000 → "01:02:03"; below zero shows "00:00:00". */
    @JvmStatic
    fun getTimeCountdown(millis: Long): String {
        val seconds = millis.coerceAtLeast(0L) / 1000L
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L)
    }
}
