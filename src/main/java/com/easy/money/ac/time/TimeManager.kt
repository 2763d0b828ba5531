package com.easy.money.ac.time

import android.content.Context
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.ac.room.enpty.AcTimeLogData
import com.easy.money.ac.room.enpty.TimeDays
import com.easy.money.ac.time.utils.QueryTimeData
import com.easy.money.ac.time.utils.saveCache
import com.google.gson.Gson

/**
 * Times the user's running task (the time_table row with playing set): counts the usage of the
 * offer's app in each step's day window, today and since the task began, and writes it back with
 * the steps' progress. The service sets the hooks: [executor] counts a package's usage in a window,
 * [listener] hears every refresh, [callback] hears the refresh made when the user is back in the app.
 */
class TimeManager {
    var listener: ((AcTimeData) -> Unit)? = null
    var executor: ((Context, String, Long, Long) -> QueryTimeData)? = null
    var callback: ((AcTimeData) -> Unit)? = null

    private val dao get() = AcDaoBase.instance.timeTaskDao()

    /** The task the user is timing now, or null. */
    fun getTimeData(userId: String): AcTimeData? = dao.findByPlayingAndUser(userId)

    /** The user is back in the app: the times are brought up to date and [callback] hears them. */
    fun syncTime(context: Context, userId: String): AcTimeData? = refreshTime(context, userId, callback)

    /**
     * Counts the timed task's usage up to now: each started, not yet complete step gets its progress
     * (usage in its window against its duration, at most 100; complete at 100), dayDuration the usage
     * in the current step's window (today when none holds now), allTime the usage since the first
     * step began. A task whose steps are all complete, or whose last window ended, stops being timed.
     */
    @Synchronized
    fun refreshTime(context: Context, userId: String, onRefreshed: ((AcTimeData) -> Unit)?): AcTimeData? {
        val data = getTimeData(userId) ?: return null
        val packageName = data.packageNames
        val count = executor
        if (packageName.isNullOrEmpty() || count == null) return data
        val now = System.currentTimeMillis()
        val days = data.taskDays ?: ArrayList()
        for (step in days) {
            val start = step.startTime ?: continue
            val end = step.endTime ?: continue
            if (step.completeTime == true || now < start) continue
            val used = count(context, packageName, start, minOf(end, now)).duration
            step.progress = progressOf(used, step.duration ?: 0L)
            step.completeTime = step.progress == 100L
        }
        val current = days.firstOrNull { (it.startTime ?: Long.MAX_VALUE) <= now && now < (it.endTime ?: 0L) }
        val dayStart = current?.startTime ?: coil.request.DateKeyHelper.todayStart()
        val day = count(context, packageName, dayStart, now)
        data.dayDuration = day.duration
        data.allTime = count(context, packageName, days.firstOrNull()?.startTime ?: data.clickTime, now).duration
        if (data.allTime > 0 && data.reportOpenOfferApp != true) {
            data.reportOpenOfferApp = true
            EventManager.logEvent("af_open_offer_app", null)
        }
        data.complete = days.isNotEmpty() && days.all { it.completeTime == true }
        data.timeOut = data.complete != true && days.isNotEmpty() && now >= days.maxOf { it.endTime ?: Long.MAX_VALUE }
        if (data.complete == true || data.timeOut == true) {
            data.playing = false
        }
        data.taskDays = days
        dao.update(data)
        saveCache(AcTimeLogData("$now").apply {
            packageNames = packageName
            this.userId = userId
            startTime = dayStart
            endTime = now
            queryResult = day.toString()
            cacheTime = now
            reportResults = Gson().toJson(days)
            resultsMsg = day.msg
        })
        listener?.invoke(data)
        onRefreshed?.invoke(data)
        return data
    }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L

        val instance: TimeManager by lazy { TimeManager() }

        /** The user's task of an offer's app (the first one found). */
        val timeDataQuery: TimeDataQuery = TimeDataQuery { userId, packageName ->
            AcDaoBase.instance.timeTaskDao().findByPackageName(userId, packageName)
        }

        /** Usage against the needed duration, in percent (at most 100); no duration: done once used. */
        fun progressOf(used: Long, duration: Long): Long = when {
            duration > 0 -> minOf(100L, used * 100 / duration)
            used > 0 -> 100L
            else -> 0L
        }

        /**
         * The steps in step order, each with its day window: a step the page sent without one gets
         * day N = [firstTime + (N-1) days, + 1 day); progress starts at 0.
         */
        fun planDays(days: List<TimeDays>, firstTime: Long): ArrayList<TimeDays> {
            val planned = ArrayList(days.sortedWith(StepComparator<TimeDays>()))
            for (step in planned) {
                if (step.startTime == null) step.startTime = firstTime + (step.day - 1) * DAY
                if (step.endTime == null) step.endTime = step.startTime!! + DAY
                if (step.progress == null) step.progress = 0L
                if (step.completeTime == null) step.completeTime = false
            }
            return planned
        }
    }
}
