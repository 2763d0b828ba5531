/*
 * One object implements four unrelated callback interfaces, and each callback casts the single
 * constructor target to the type it needs. An instance therefore has to be handed only to the
 * callback that matches its target's type. The deferred handler connects an analytics connector to
 * the crash reporting object, the continuation counts down a latch, the critical section delegates
 * to the target's e(), and the refresh listener reloads the mine screen.
 */
package com.easy.money.ac.fragment

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.easy.money.ac.vm.AcMineVm
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Shared callback object; each callback expects a different type of target.
class AnalyticsRegistrationHandler(private val target: Any?) :
    Deferred.DeferredHandler<com.google.firebase.analytics.connector.a>,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun handle(analyticsProvider: Provider<com.google.firebase.analytics.connector.a>) {
        val crashlytics = target as com.google.firebase.crashlytics.a
        val logger = coil.a.e
        logger.b("AnalyticsConnector now available.")
        val analyticsConnector = analyticsProvider.get()
        val analyticsDeferredProxy = com.google.firebase.crashlytics.internal.analytics.e(analyticsConnector)
        val handler = com.google.firebase.crashlytics.b()
        // The first attempt uses the "clx" origin. Going by the log messages, a null result counts
        // as a failed registration and leads to a retry with the "crash" origin below.
        var registeredListener = analyticsConnector.f("clx", handler)
        if (registeredListener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            // If this fallback returns a non-null result, only a warning is logged, and
            // registration continues with that result.
            registeredListener = analyticsConnector.f("crash", handler)
            if (registeredListener != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                            + "performance and compatibility with Crashlytics, please update to the "
                            + "latest version.",
                    null
                )
            }
        }

        if (registeredListener != null) {
            logger.b("Registered Firebase Analytics listener.")
            val blockingAnalyticsEventLogger = com.google.firebase.crashlytics.internal.analytics.d()
            val breadcrumbHandler =
                com.google.firebase.crashlytics.internal.analytics.c(analyticsDeferredProxy, TimeUnit.MILLISECONDS)
            // Locking on the crashlytics target keeps the breadcrumb replay and the four field
            // assignments together for any other code that synchronizes on the same object.
            // Breadcrumbs already queued in c are fed into the new logger before that logger is
            // published.
            synchronized(crashlytics) {
                for (breadcrumb in crashlytics.c as ArrayList<com.google.firebase.crashlytics.internal.breadcrumbs.a>) {
                    blockingAnalyticsEventLogger.a(breadcrumb)
                }
                handler.b = blockingAnalyticsEventLogger
                handler.a = breadcrumbHandler
                crashlytics.b = blockingAnalyticsEventLogger
                crashlytics.a = breadcrumbHandler
            }
        } else {
            logger.e("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    /**
     * The continuation counts the latch down once for every completed task, whatever the outcome,
     * and returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override fun execute(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.c).e()
    }

    /**
     * A missing view model makes the refresh do nothing.
     */
    override fun onRefresh() {
        ((target as AcMineFragment).viewModel as AcMineVm?)?.loadData()
    }
}
