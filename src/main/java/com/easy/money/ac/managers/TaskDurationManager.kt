/*
 * Tracks how long a user has spent on an offer task and posts a reminder notification when the 1,
 * 3, 5, 10 and 20 minute marks are crossed. changeTime launches on the MainScope but switches to a
 * single-thread dispatcher, so database work for the records runs one job at a time. Each record
 * is keyed by user, day start, offer and tid, and it keeps a flag for every mark already notified,
 * so repeated calls with growing durations post each mark once per day. After saving, rows dated
 * before today's start are removed through deleteBefore.
 */
package com.easy.money.ac.managers

import com.easy.money.R
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.TaskTimeNotificationData
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TaskDurationManager {
    @JvmField
    val scope = MainScope()

    // Single-thread dispatcher on which the task time records are processed
    @JvmField
    val dispatcher = AtomicInteger().let {
        Executors.newScheduledThreadPool(1, ThreadFactory { r -> Thread(r, "TaskDurationManager-${it.incrementAndGet()}").apply { isDaemon = true } }).asCoroutineDispatcher()
    }

    @JvmStatic
    fun launchAppWith(content: String) {
        // Any exception, including the one from the !! when no launch intent exists, is only
        // printed, so a reminder that cannot be shown does not abort changeTime.
        try {
            // 获取启动意图
            val launchIntent = AppManager.getAppContext().packageManager.getLaunchIntentForPackage(AppManager.getAppContext().packageName)
            coil.network.LogNotifyHelper.showNotification(launchIntent!!, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun changeTime(timeConsuming: Long, offerId: String, tid: String) {
        scope.launch {
            withContext(dispatcher) {
                // Records are grouped by the start of the current day, so on a new day the lookup
                // misses and the marks start over with fresh flags.
                val date = coil.request.DateKeyHelper.todayStart()
                // Nothing is read or saved when no user id is stored.
                SpManager.getUserId()?.also { userId ->
                    val taskTimeDao = AcDaoBase.getInstance().taskTimeNotification()
                    val info = taskTimeDao.findByKey(
                        userId,
                        date,
                        offerId,
                        tid,
                    ) ?: TaskTimeNotificationData(offerId, tid, userId).apply {
                        time = System.currentTimeMillis()
                        notification1 = 0
                        notification3 = 0
                        notification5 = 0
                        notification10 = 0
                        notification20 = 0
                    }
                    // The checks are independent rather than else-if, so one call can fire several
                    // marks: timeConsuming 330000 ms (5.5 minutes) on a new record posts the 1, 3
                    // and 5 minute reminders and sets those three flags, leaving 10 and 20 at 0.
                    if (timeConsuming >= 60 * 1000L && info.notification1 != 1) {
                        launchAppWith(AppManager.getAppContext().getString(R.string.xxx_minute_has_passed) + " 1 " + AppManager.getAppContext().getString(R.string.keep_on))
                        info.notification1 = 1
                    }
                    if (timeConsuming >= 3 * 60 * 1000L && info.notification3 != 1) {
                        launchAppWith(AppManager.getAppContext().getString(R.string.xxx_minute_has_passed) + " 3 " + AppManager.getAppContext().getString(R.string.keep_on))
                        info.notification3 = 1
                    }
                    if (timeConsuming >= 5 * 60 * 1000L && info.notification5 != 1) {
                        launchAppWith(AppManager.getAppContext().getString(R.string.xxx_minute_has_passed) + " 5 " + AppManager.getAppContext().getString(R.string.keep_on))
                        info.notification5 = 1
                    }
                    if (timeConsuming >= 10 * 60 * 1000L && info.notification10 != 1) {
                        launchAppWith(AppManager.getAppContext().getString(R.string.xxx_minute_has_passed) + " 10 " + AppManager.getAppContext().getString(R.string.keep_on))
                        info.notification10 = 1
                    }
                    if (timeConsuming >= 20 * 60 * 1000L && info.notification20 != 1) {
                        launchAppWith(AppManager.getAppContext().getString(R.string.xxx_minute_has_passed) + " 20 " + AppManager.getAppContext().getString(R.string.keep_on))
                        info.notification20 = 1
                    }
                    // The record is saved even when no flag changed, so a first call below one
                    // minute still creates the day's row.
                    taskTimeDao.insert(info)
                    // The delete runs only when at least one row exists before today's start.
                    if (taskTimeDao.findFirstBefore(date) != null) {
                        taskTimeDao.deleteBefore(date)
                    }
                }

            }
        }
    }


}
