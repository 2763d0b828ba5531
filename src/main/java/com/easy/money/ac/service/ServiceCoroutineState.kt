package com.easy.money.ac.service

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.easy.money.ac.R
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.TaskDurationManager
import com.easy.money.ac.receiver.ScreenStateMonitor
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.ac.room.enpty.TimeDays
import com.easy.money.ac.time.TimeManager
import com.easy.money.ac.time.utils.QueryTimeData
import com.easy.money.ac.time.utils.TimeDurationCalculator
import com.easy.money.ac.windowmanager.FullWindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds the service's running jobs and receiver. The scope is created once per instance.
 */
class ServiceCoroutineState {
    @JvmField
    var collectJob: Job? = null

    @JvmField
    var timeoutJob: Job? = null

    @JvmField
    var timerJob: Job? = null

    @JvmField
    var timeReceiver: ScreenStateMonitor? = null

    @JvmField
    val scope: CoroutineScope = MainScope()

    /** After each refresh of the timed task: the minute reminders of today's play. */
    fun onTimeChanged(data: AcTimeData) {
        val offerId = data.offerId ?: return
        val tid = data.tid ?: return
        TaskDurationManager.changeTime(data.dayDuration, offerId, tid)
    }

    /** A package was installed: when it is the app of one of the user's tasks, the task lists refresh. */
    fun onAppInstallChanged(packageName: String) {
        scope.launch(Dispatchers.IO) {
            val userId = SpManager.getUserId() ?: return@launch
            if (TimeManager.timeDataQuery.queryTimeData(userId, packageName) != null) {
                EventBus.getDefault().post(RetryConfig(1))
            }
        }
    }

    companion object {
        private const val POLL_COUNT = 120
        private const val POLL_INTERVAL = 1000L

        /** The service (re)started: the user's timed task catches up on the usage it missed. */
        suspend fun startBindAfInvite() = withContext(Dispatchers.IO) {
            val userId = SpManager.instance.readString() ?: return@withContext
            TimeManager.instance.refreshTime(AppManager.getAppContext(), userId, null)
        }

        /**
         * Starts timing a task for the signed-in user; it becomes the one task timed. A stored task
         * resumes with what it counted, unless the page restores it from its cache (isTaskCache):
         * then the page's steps replace it. firstTime (-1 when unknown) is when the task began;
         * the steps' day windows count from it.
         */
        suspend fun startTask(
            context: Context,
            offerId: String?,
            tid: String?,
            avatar: String?,
            packageName: String?,
            days: List<TimeDays>,
            firstTime: Long,
            isTaskCache: Boolean,
        ) = withContext(Dispatchers.IO) {
            val userId = SpManager.getUserId() ?: return@withContext
            val dao = AcDaoBase.instance.timeTaskDao()
            val now = System.currentTimeMillis()
            val stored = dao.findByOfferUserTid(userId, offerId, tid)
            dao.updatePlaying()
            if (stored != null && !isTaskCache) {
                stored.playing = true
                dao.update(stored)
                return@withContext
            }
            val data = AcTimeData(userId, offerId, tid)
            data.packageNames = packageName
            data.avatar = avatar ?: ""
            data.clickTime = now
            data.playing = true
            data.taskDays = TimeManager.planDays(days, if (firstTime > 0) firstTime else now)
            data.complete = false
            data.timeOut = false
            data.reportOpenOfferApp = false
            dao.insert(data)
            coil.network.LogNotifyHelper.debug("startTask:$offerId,$tid,$packageName,days:${days.size}")
        }

        /** Stops timing a task (extras offerId_key, tid_key) after counting its usage up to now. */
        suspend fun stopTask(intent: Intent, context: Context) = withContext(Dispatchers.IO) {
            val offerId = intent.getStringExtra("offerId_key")
            val tid = intent.getStringExtra("tid_key")
            val userId = SpManager.getUserId() ?: return@withContext
            val dao = AcDaoBase.instance.timeTaskDao()
            val data = dao.findByOfferUserTid(userId, offerId, tid) ?: return@withContext
            if (data.playing) {
                TimeManager.instance.refreshTime(context, userId, null)
            }
            val counted = dao.findByOfferUserTid(userId, offerId, tid) ?: return@withContext
            counted.playing = false
            dao.update(counted)
            coil.network.LogNotifyHelper.debug("stopTask:$offerId,$tid")
        }

        /**
         * The app went to the back. When the timed task was started while the app was in front
         * (from frontTime on), the user left to play it: the "is timing" window shows.
         */
        suspend fun handStartWindow(frontTime: Long) {
            val userId = SpManager.instance.readString() ?: return
            val data = withContext(Dispatchers.IO) { TimeManager.instance.getTimeData(userId) } ?: return
            if (data.clickTime < frontTime) return
            FullWindowManager.showStartWindow(AppManager.getAppContext())
        }

        /**
         * After the usage-access prompt: polls (each second, for two minutes) until the access is
         * granted, then posts the notification that brings the user back to the app.
         */
        suspend fun pollingBackAppNotification(context: Context) = withContext(Dispatchers.IO) {
            repeat(POLL_COUNT) {
                delay(POLL_INTERVAL)
                if (hasUsageAccess(context)) {
                    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return@withContext
                    coil.network.LogNotifyHelper.showNotification(launch, context.getString(R.string.cp_usage_access_back))
                    return@withContext
                }
            }
        }

        fun hasUsageAccess(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
                AppOpsManager.MODE_ALLOWED
        }

        /**
         * The usage of [packageName] in [start, end), from the usage events the system keeps: each
         * foreground period (MOVE_TO_FOREGROUND .. MOVE_TO_BACKGROUND) counts; a period open since
         * before the window counts from its start, one still open counts up to its end.
         */
        fun executeTimeTask(context: Context, packageName: String, start: Long, end: Long): QueryTimeData {
            if (end <= start) return QueryTimeData(0, "empty window")
            val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val events = manager.queryEvents(start, end) ?: return QueryTimeData(0, "no usage events")
            val calculator = TimeDurationCalculator()
            val event = UsageEvents.Event()
            var time = 0L
            var count = 0
            while (events.hasNextEvent()) {
                events.getNextEvent(event)
                if (event.packageName != packageName) continue
                if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    if (calculator.started && !calculator.ended) continue
                    calculator.started = true
                    calculator.ended = false
                    calculator.startTime = event.timeStamp
                } else if (event.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    if (calculator.ended) continue
                    time += event.timeStamp - if (calculator.started) calculator.startTime else start
                    calculator.ended = true
                    calculator.endEventType = event.eventType
                } else {
                    continue
                }
                count++
            }
            return QueryTimeData(calculator.calculateDuration(start, end, time), "events:$count")
        }

        /** Back in the app after a refresh: the task lists refresh to show the new progress. */
        fun onTimeCallback(data: AcTimeData) {
            coil.network.LogNotifyHelper.debug("onTimeCallback:${data.offerId},day:${data.dayDuration},all:${data.allTime}")
            EventBus.getDefault().post(RetryConfig(1))
        }
    }
}
