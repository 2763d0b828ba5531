package com.easy.money.ac.managers

import android.app.Application
import android.content.Context
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.utils.http.AppHeaderInterceptor
import com.easy.money.app.utils.LogInterceptorJson
import com.easy.money.base.BaseApplication
import com.easy.money.base.connect.OkHttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's context and its process-wide start, sign-out and exit.
 */
class AppManager {
    companion object {
        /** Executor for background work of the log viewer. */
        val executor: Lazy<Executor> = lazy {
            ThreadPoolExecutor(1, 4, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(64), LoggingRejectedHandler())
        }

        /** Start of the main process: networking, activity tracking and the app's managers. */
        @JvmStatic
        fun initContext() {
            val app = getAppContext() as Application
            com.easy.money.ac.room.AcDaoBase.sContext = app
            // -Deasymoney.server=http://127.0.0.1:PORT sends every request there, same path and query
            val server = System.getProperty("easymoney.server")
            OkHttpUtils.clientConfig = {
                addInterceptor(AppHeaderInterceptor())
                if (!server.isNullOrEmpty()) {
                    val base = server.toHttpUrl()
                    addInterceptor { chain ->
                        val url = chain.request().url.newBuilder()
                            .scheme(base.scheme).host(base.host).port(base.port).build()
                        chain.proceed(chain.request().newBuilder().url(url).build())
                    }
                }
            }
            OkHttpUtils.mInterceptors.add(LogInterceptorJson())
            OkHttpUtils.errorHandler = { com.easy.money.ac.dialogs.AcDialogUserExpired.onRequestError(it) }
            app.registerActivityLifecycleCallbacks(ActivityTracker())
            app.registerActivityLifecycleCallbacks(AppFrontAndBackManager)
            AppManagerInitContext(app).start()
            com.easy.money.app.utils.AcFireBaseUtils.initContext(app)
            IntegralStartManager.init()
        }

        @JvmStatic
        fun getAppContext(): Context = BaseApplication.getContext().applicationContext ?: BaseApplication.getContext()

        val appContext: Context
            @JvmName("appContext") get() = getAppContext()

        @JvmStatic
        fun getContext(): Context = getAppContext()

        val context: Context
            @JvmName("context") get() = getAppContext()

        /** Finishes every activity. */
        @JvmStatic
        fun exitApp() {
            ActivityStack.finishAll()
        }

        /** Forgets the signed-in user and goes back to the start screen. */
        suspend fun userLogOut() {
            SpManager.saveUserInfo(null)
            withContext(Dispatchers.Main) {
                ActivityStack.finishAll()
                AcStartOpenScreenActivity.start(getAppContext())
            }
        }

        /** Runs init again; true when it succeeded. */
        suspend fun refreshingInit(): Boolean {
            val result = UpDataManager.loadInitHttp()
            result.value?.takeIf { result.success }?.let { SpManager.saveInitData(it) }
            return result.success
        }

        /** Called by the timing loop; the context needs no refreshing. */
        fun refresh() {
        }
    }
}
