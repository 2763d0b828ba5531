/*
 * Runs a foreground service that keeps task timing alive. onCreate builds a ServiceCoroutineState,
 * registers screen, network, package and battery receivers, points TimeManager at that state and
 * subscribes to AppFrontAndBackManager. Start intents carry an action string that picks the work:
 * "-1" and "4" start the ten-second looper, "4" also starts a task, "5" stops one and "6" polls.
 * onSuccess and onFailure react to app switches, and onDestroy undoes the same registrations and
 * cancels both coroutine scopes, so setup and teardown must stay paired.
 */
package com.easy.money.ac.service

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.os.UserManager
import android.text.TextUtils
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.easy.money.ac.managers.AppFrontAndBackManager
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.GoogleAdManager
import com.easy.money.ac.managers.LoopTicker
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpdateCallback
import com.easy.money.ac.receiver.BatteryMonitor
import com.easy.money.ac.receiver.CompatUtils
import com.easy.money.ac.receiver.MyAcAppInstallStats
import com.easy.money.ac.receiver.MyAcNetworkReceiver
import com.easy.money.ac.receiver.NetworkStateCallback
import com.easy.money.ac.receiver.ScreenStateMonitor
import com.easy.money.ac.room.enpty.TimeDays
import com.easy.money.ac.time.TimeManager
import com.easy.money.ac.windowmanager.FullWindowManager

import java.lang.ref.SoftReference
import java.util.ArrayList

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcTimeService : Service(), UpdateCallback {
    /**
     * Created in onCreate and read by startTask, actions "5" and "6", onFailure and onDestroy;
     * each of these does nothing while it is null.
     */
    private var timeVm: ServiceCoroutineState? = null
    /**
     * The only handle on the polling coroutine; startLooper checks it so repeated "-1" or "4"
     * starts do not launch a second loop.
     */
    private var looperJob: Job? = null

    /**
     * Binding is refused, so clients reach the service only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * A main-dispatcher scope that owns the looper and the front-switch sync; onDestroy cancels it
     * separately from the state's own scope.
     */
    private val serviceScope = MainScope()
    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        // On API 26+ a service started with startForegroundService must call startForeground soon
        // after. Reusing id 1 in onStartCommand replaces this notification instead of adding
        // another.
        val acNotification = coil.network.LogNotifyHelper.foregroundNotification(context)
        startForeground(1, acNotification)

        coil.network.LogNotifyHelper.debug("TimeService-onCreate")
        // 创建ViewModel实例
        val vm = ServiceCoroutineState()
        timeVm = vm
        // 注册广播
        val screenMonitor = ScreenStateMonitor(context)
        screenMonitor.listener = coil.network.LogNotifyHelper()
        // Kept on the state so onDestroy unregisters this same receiver from the same context.
        vm.timeReceiver = screenMonitor
        val monitorContext = screenMonitor.context
        // When the monitor has no context nothing is registered, and the safe call in onDestroy
        // then skips the unregister.
        if (monitorContext != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                CompatUtils.registerScreenReceiver(monitorContext, screenMonitor.receiver, screenMonitor.filter)
            } else {
                monitorContext.registerReceiver(screenMonitor.receiver, screenMonitor.filter)
            }
        }
        val request = NetworkRequest.Builder().build()
        // The manager and forwarding callback are static and made once, so onDestroy unregisters
        // exactly the object registered here.
        if (MyAcNetworkReceiver.connectivityManager == null) {
            MyAcNetworkReceiver.connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }
        if (MyAcNetworkReceiver.forwardingCallback == null) {
            MyAcNetworkReceiver.forwardingCallback = MyAcNetworkReceiver.CallbackForwarder(NetworkStateCallback())
        }
        MyAcNetworkReceiver.connectivityManager!!.registerNetworkCallback(request, MyAcNetworkReceiver.forwardingCallback!!)
        MyAcNetworkReceiver.listener = object : MyAcNetworkReceiver.NetworkListener {}
        // The "package" data scheme is needed because package broadcasts carry a package URI;
        // without it the filter would match none of these three actions.
        val installFilter = IntentFilter()
        MyAcAppInstallStats.intentFilter = installFilter
        installFilter.addAction("android.intent.action.PACKAGE_ADDED")
        installFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        installFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        installFilter.addDataScheme("package")
        val installReceiver = MyAcAppInstallStats()
        // Stored statically so onDestroy can unregister this exact receiver.
        MyAcAppInstallStats.instance = installReceiver
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(installReceiver, installFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(installReceiver, installFilter)
        }
        // Install, replace and remove events are forwarded to the state created above; a later
        // onCreate replaces this listener.
        MyAcAppInstallStats.listener = MyAcAppInstallStats.PackageInstallListener(vm::onAppInstallChanged)
        val batteryMonitor = BatteryMonitor()
        BatteryMonitor.instance = batteryMonitor
        batteryMonitor.listener = object : BatteryMonitor.BatteryListener {}
        val batteryFilter = batteryMonitor.filter
        val batteryReceiver = batteryMonitor.receiver
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(batteryReceiver, batteryFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(batteryReceiver, batteryFilter)
        }
        // 倒计时开关
        TimeManager.instance.apply {
            // TimeManager is a single shared instance, so these assignments tie it to this
            // service's state, and each new onCreate overwrites them.
            this.listener = vm::onTimeChanged
            this.executor = ServiceCoroutineState.Companion::executeTimeTask
            this.callback = ServiceCoroutineState.Companion::onTimeCallback
        }

        // Runs in the state's scope, so onDestroy cancels it if it is still running.
        vm.scope.launch(CoroutineName("TimeServiceVm-startBindAfInvite")) {
            ServiceCoroutineState.startBindAfInvite()
        }
        // 关注app切换前台与后台
        val softReference = SoftReference<UpdateCallback>(this)
        // Held through a SoftReference so the shared list does not keep the service strongly
        // reachable; onDestroy removes it by comparing referents.
        val listeners = AppFrontAndBackManager.listeners
        if (!listeners.contains(softReference)) {
            listeners.add(softReference)
        }
    }

    companion object {
        fun startService(context: Context, intent: Intent) {
            // From API 26 a background app can only start this service with
            // startForegroundService, which makes the startForeground calls above mandatory.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }

        /** The bridge's start of a task (action "4"). */
        fun startService(
            context: Context,
            offerId: String?,
            tid: String?,
            avatar: String?,
            packageName: String?,
            days: ArrayList<TimeDays>?,
            firstTime: Long,
            isTaskCache: Boolean,
        ) {
            val intent = Intent(context, AcTimeService::class.java)
            intent.action = "4"
            intent.putExtra("offerId_key", offerId)
            intent.putExtra("tid_key", tid)
            intent.putExtra("packageName_key", packageName)
            // The list travels as one JSON string. A null list becomes "null", which startTask
            // parses back to null and drops through its isNullOrEmpty check.
            intent.putExtra("days_key", Gson().toJson(days))
            intent.putExtra("avatar_key", avatar)
            intent.putExtra("firstTime_key", firstTime)
            intent.putExtra("key_task_cache", isTaskCache)
            startService(context, intent)
        }

        /**
         * Same as the intent-taking startService; it adds no handling of its own.
         */
        fun startWithIntent(context: Context, intent: Intent) = startService(context, intent)
    }

    /** Starts the service from an activity; a start the system refuses is logged, not thrown. */
    object ServiceStarter {
        fun startForegroundSafely(context: Context, intent: Intent) {
            try {
                // Any Exception from the platform start is printed and swallowed, so callers get
                // no sign that the start failed.
                startService(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        coil.network.LogNotifyHelper.debug("TimeService-onDestroy")
        // Passing true also removes the foreground notification.
        stopForeground(true)
        // Stops the looper and any pending front-switch sync; looperJob is inactive afterwards.
        serviceScope.cancel()
        timeVm?.let { viewModel ->
            val context = this@AcTimeService.applicationContext
            // 注销屏幕广播
            viewModel.timeReceiver?.let {
                it.context?.unregisterReceiver(it.receiver)
            }
            // 注销网络广播
            try {
                // The static manager may have been cleared, so it is fetched again. The try is
                // there because unregistering a callback the manager does not know throws.
                if (MyAcNetworkReceiver.connectivityManager == null) {
                    MyAcNetworkReceiver.connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                }
                val networkCallback = MyAcNetworkReceiver.forwardingCallback
                if (networkCallback != null) {
                    MyAcNetworkReceiver.connectivityManager!!.unregisterNetworkCallback(networkCallback)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 注销APP安装解绑广播
            MyAcAppInstallStats.instance?.let {
                context.unregisterReceiver(it)
            }
            // 注销手机电量广播
            try {
                BatteryMonitor.instance?.receiver?.let {
                    context.unregisterReceiver(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 关闭弹窗
            try {
                try {
                    // Each overlay field is set to null only after a successful removal; if
                    // removeView throws, the field keeps its view.
                    val fullView = FullWindowManager.startWindowView
                    if (fullView != null) {
                        val windowManager = fullView.context.applicationContext
                            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(fullView)
                    }
                    FullWindowManager.startWindowView = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val floatView = FullWindowManager.goldWindowView
                    if (floatView != null) {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(floatView)
                    }
                    FullWindowManager.goldWindowView = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Cancelled after the receivers are gone, which ends the task start and stop, polling
            // and handStartWindow coroutines still running in this scope.
            viewModel.scope.cancel()
        }
        // 清理关注app切换前台与后台的变量
        val listeners = AppFrontAndBackManager.listeners
        // Removing through the iterator is what allows deletion during the loop. Only entries
        // whose referent is this service are cleared; other callbacks, and entries whose referent
        // was already collected, stay.
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val updateCallback = iterator.next()
            if (updateCallback.get() == this) {
                updateCallback.clear()
                iterator.remove()
            }
        }
        super.onDestroy()
    }

    override fun onSuccess() {
        // onFailure reads this value. For example, if it is set here to 1_000_000, the next
        // onFailure passes 1_000_000 to handStartWindow; before any onSuccess it passes 0.
        startTimeMillis = System.currentTimeMillis()
        serviceScope.launch(CoroutineName("TimeService-onFront-计时查询")) {
            withContext(Dispatchers.IO) {
                // 判断当前是否正在计时
                val afInviteCode = SpManager.instance.readString()
                // With no stored code there is no timing to sync, so the lookup is skipped.
                if (afInviteCode != null) {
                    TimeManager.instance.syncTime(this@AcTimeService.applicationContext, afInviteCode)
                }
            }
        }
        val context = this@AcTimeService.applicationContext
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 1001 differs from the foreground id 1, so this leaves the ongoing service
            // notification in place.
            notificationManager.cancel(1001)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var startTimeMillis: Long = 0

    override fun onFailure() {
        timeVm?.let { viewModel ->
            val frontTimeMillis = startTimeMillis
            // Cancelling the earlier job means only one handStartWindow runs, and a quick second
            // switch restarts it with the newer start time.
            viewModel.timerJob?.cancel()
            viewModel.timerJob = viewModel.scope.launch(CoroutineName("TimeServiceVm-handStartWindow")) {
                ServiceCoroutineState.handStartWindow(frontTimeMillis)
            }
        }
        /* 启动计时弹窗 */
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // 启动前台服务，展示通知栏，防止服务被杀
        val context = this@AcTimeService.applicationContext
        val acNotification = coil.network.LogNotifyHelper.foregroundNotification(context)
        startForeground(1, acNotification)
        // Under the default sticky return, a restart after the process was killed arrives with a
        // null intent; the service then stops itself instead of idling without a task.
        if (intent == null) {
            stopSelf()
        } else {
            // Unknown actions only refresh the foreground notification.
            when (intent.action) {
                "-1" -> {
                    startLooper()
                }
                "4" -> {
                    startTask(context, intent)
                    startLooper()
                }
                "5" -> {
                    // stopTask receives the whole intent and reads its own extras from it.
                    timeVm?.scope?.launch(CoroutineName("TimeServiceVm-stopTask")) {
                        ServiceCoroutineState.stopTask(intent, context)
                    }
                }
                "6" -> { // 轮询后台服务
                    val vm = timeVm
                    if (vm != null && context != null) {
                        // Only one poll runs at a time; a new "6" cancels the previous one first.
                        vm.timeoutJob?.cancel()
                        vm.timeoutJob = vm.scope.launch(CoroutineName("TimeServiceVm-pollingBackAppNotification")) {
                            ServiceCoroutineState.pollingBackAppNotification(context)
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /** 启动任务 */
    private fun startTask(
        context: Context,
        intent: Intent,
    ) {
        // Without state the intent is dropped, although the caller still starts the looper.
        val vm = timeVm ?: return
        try {
            // 获取 Intent 中的数据
            val afInviteCode = intent.getStringExtra("offerId_key")
            val tid = intent.getStringExtra("tid_key")
            val afInviteSwitch = intent.getStringExtra("packageName_key")
            val timeData = intent.getStringExtra("days_key")
            val packageIcon = intent.getStringExtra("avatar_key")
            // A missing firstTime arrives as -1.
            val firstTime = intent.getLongExtra("firstTime_key", -1)
            val isTaskCache = intent.getBooleanExtra("key_task_cache", false)
            // Code, package name, tid and days must all be non-empty, while avatar and firstTime
            // are optional. For example, an intent whose days extra is missing stops here.
            if (!TextUtils.isEmpty(afInviteCode) && !TextUtils.isEmpty(afInviteSwitch) && !TextUtils.isEmpty(tid) && !TextUtils.isEmpty(timeData)) {
                val list =
                    Gson().fromJson<ArrayList<TimeDays>?>(
                        timeData,
                        TimeDaysListType().type,
                    )
                // A JSON "[]" or "null" gives an empty or null list, and no task is started.
                if (list.isNullOrEmpty()) {
                    return
                }
                vm.scope.launch(CoroutineName("TimeServiceVm-startTask")) {
                    ServiceCoroutineState.startTask(
                        context,
                        afInviteCode,
                        tid,
                        packageIcon,
                        afInviteSwitch,
                        list,
                        firstTime,
                        isTaskCache,
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 启动计时轮询，已在运行时不重复启动 */
    fun startLooper() {
        // A null, completed or cancelled job lets a new loop start, and so does the case where an
        // exception ended the previous loop.
        if (looperJob?.isActive == true) {
            return
        }
        looperJob = serviceScope.launch(CoroutineName("looper-计时任务")) {
            try {
                withContext(Dispatchers.IO) {
                    // The code is read before each 10-second delay, so an iteration may act on a
                    // value up to ten seconds old.
                    val delayTime = 10000L
                    while (isActive) {
                        val afInviteCode = SpManager.instance.readString()
                        delay(delayTime)
                        // With no stored code the loop skips the time refresh but still handles
                        // ads and ticks.
                        if (afInviteCode != null) {
                            AppManager.refresh()
                            val timeData = TimeManager.instance.getTimeData(afInviteCode)
                            if (timeData != null) {
                                // 检查是否已授予使用情况统计权限
                                val appContext = this@AcTimeService.applicationContext
                                // The usage-stats op is checked for this app's uid. Any exception
                                // counts as granted, so no event is logged in that case.
                                val granted = try {
                                    val applicationInfo = appContext.packageManager
                                        .getApplicationInfo(appContext.packageName, 0)
                                    val appOpsManager =
                                        appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                                    appOpsManager.checkOpNoThrow(
                                        "android:get_usage_stats",
                                        applicationInfo.uid,
                                        applicationInfo.packageName,
                                    ) == AppOpsManager.MODE_ALLOWED
                                } catch (e: Exception) {
                                    true
                                }
                                if (!granted) {
                                    EventManager.logEvent("af_no_statistics_competence", null)
                                }
                            }
                            // Runs whenever a code is stored, whether or not getTimeData returned
                            // data.
                            TimeManager.instance.refreshTime(
                                this@AcTimeService.applicationContext,
                                afInviteCode,
                                null,
                            )
                        }
                        // 广告刷新间隔至少 30 秒
                        try {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // Timestamps come from elapsedRealtime. With lastRefreshTime 5_000, a
                            // time of 34_999 gives 29_999 and no refresh, while 35_000 refreshes;
                            // with 10-second passes this is roughly every third iteration.
                            if (elapsedRealtime - GoogleAdManager.lastRefreshTime >= 30000L) {
                                GoogleAdManager.lastRefreshTime = elapsedRealtime
                                GoogleAdManager.refreshAds()
                            }
                            // A stored time later than now would make the difference negative and
                            // block refreshes for that whole gap, so it is pulled back to now and
                            // the next refresh follows 30 s later.
                            if (GoogleAdManager.lastRefreshTime > elapsedRealtime) {
                                GoogleAdManager.lastRefreshTime = elapsedRealtime
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Ticks once per pass, after both refreshes.
                        LoopTicker.tick()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached only when a new loop was just launched, because an active looper returns early
        // above.
        try {
            val userManager = applicationContext.getSystemService(Context.USER_SERVICE) as UserManager
            // Only on API levels above 29, an event is logged while the user is not yet unlocked
            // after boot.
            if (Build.VERSION.SDK_INT > 29 && !userManager.isUserUnlocked) {
                EventManager.logEvent("af_no_userunlocked", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
