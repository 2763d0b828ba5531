/*
 * Runs one of several unrelated deferred jobs, picked by the integer type given at construction,
 * on whatever thread executes this Runnable. Each branch casts the two untyped arguments, target
 * and runnableCallback, to the types that job expects, so the caller must pair every type code
 * with matching objects or run fails with ClassCastException. Codes 0 through 7 each have their
 * own branch, and any other value falls through to the last branch, which passes runnableCallback
 * to the e in target. No state survives between runs; each instance carries only its three
 * constructor values.
 */
package com.easy.money.ac.view

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.codeless.i
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.instrument.crashshield.a
import com.facebook.internal.l0
import com.facebook.l
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.d
import com.google.firebase.perf.v1.j

import org.json.JSONException
import org.json.JSONObject

/**
 * type decides the branch; target and runnableCallback mean different things in each branch and
 * are only cast when run executes.
 */
class DispatchTask(private val type: Int,private val target: Any?,private val runnableCallback: Any?) :Runnable {




    override fun run() {
        when (this.type) {
            0 -> {
                // The non-null assertion makes a null runnableCallback throw NullPointerException
                // here instead of reaching setupAdapter.
                AcMyScrollRecyclerView.setupAdapter((target as AcMyScrollRecyclerView), (runnableCallback as List<*>?)!!)
            }
            1 -> {

                val applicationContext = target as Context
                val applicationId = runnableCallback as String
                val instance = l.a_4
                // The whole publish is skipped when a.b(instance) returns true, and any throwable
                // escaping the inner block is handed to a.a with the same instance.
                if (!a.b(instance)) {
                    try {
                        try {
                            val identifier = com.facebook.internal.a.a_2.a(applicationContext)
                            val sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The key is per application id; for example id 123 gives "ping123",
                            // so each id keeps its own timestamp.
                            val pingKey = "ping" + applicationId
                            // A stored value of 0 means no ping has been recorded yet for this id.
                            val lastPingTime: Long =
                                sharedPreferences.getLong(pingKey, 0L)
                            val jSONObject: JSONObject = try {
                                AppEventsLoggerUtility.a(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    identifier,
                                    com.facebook.appevents.h.a(applicationContext),
                                    l.g(applicationContext),
                                    applicationContext
                                )
                            } catch (exception: JSONException) {
                                // This FacebookException is caught by the inner catch below, so a
                                // JSON failure ends the publish silently.
                                throw FacebookException("An error occurred while publishing install.", exception)
                            }
                            // With id 123 the path becomes "123/activities".
                            val graphPath: String = String.format("%s/activities", *arrayOf<Any>(applicationId))
                            val request =
                                GraphRequest.c.h(
                                    null,
                                    graphPath,
                                    jSONObject,
                                    null
                                )
                            // The ping time is only stored for the first successful publish
                            if (lastPingTime == 0L && request.c().c == null) {
                                // Reached only when no timestamp exists and the c field of
                                // request.c() is null; apply writes asynchronously, and later runs
                                // with the same id skip this block because the value is no longer
                                // 0.
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (exception: Exception) {
                            // Publishing failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        a.a(instance, throwable)
                    }
                }
            }
            2 -> {
                val tree = target as String
                val owner = runnableCallback as i
                // The gate and the error handler use the class i, not the owner instance.
                if (!a.b(i::class.java)) {
                    try {
                        val bytes = tree.toByteArray(kotlin.text.a.b)
                        val treeDigest = l0.u("MD5", bytes)
                        val currentAccessToken = AccessToken.b.b()
                        // Only sends the tree when its digest differs from the last one
                        if (treeDigest == null || treeDigest != owner.d_3) {
                            // A null digest never equals anything, so the tree is still sent; the
                            // digest travels with the request so owner.d_3 can be compared on a
                            // later run.
                            owner.b(i.a.a(tree, currentAccessToken, l.b()), treeDigest)
                        }
                    } catch (throwable: Throwable) {
                        a.a(i::class.java, throwable)
                    }
                }
            }
            3 -> {
                val inAppPurchaseClient = target as com.facebook.appevents.iap.e
                val queryPurchaseHistoryRunnable = runnableCallback as Runnable
                if (!a.b(com.facebook.appevents.iap.e::class.java)) {
                    try {
                        // A new ArrayList holding r's current elements is passed, so d receives a
                        // separate list rather than r itself.
                        inAppPurchaseClient.d(ArrayList(inAppPurchaseClient.r), queryPurchaseHistoryRunnable)
                    } catch (throwable: Throwable) {
                        a.a(com.facebook.appevents.iap.e::class.java, throwable)
                    }
                }
            }
            4 -> {
                // jobFinished with needsReschedule false tells JobScheduler the work is done and
                // should not be retried; parameters may be null per the cast.
                val service: JobService = target as JobInfoSchedulerService
                val parameters = runnableCallback as JobParameters?
                service.jobFinished(parameters, false)
            }
            5 -> {
                val trace = target as AppStartTrace
                val builder = runnableCallback as j.b
                // The built metric is recorded through trace.b with the FOREGROUND_BACKGROUND
                // process state.
                val traceMetric = builder.j() as j
                trace.b.c(traceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            6 -> {
                val collector = target as com.google.firebase.perf.session.gauges.a
                val timer = runnableCallback as Timer?
                val reading: d? = collector.b(timer)
                // A null reading is dropped, so a_4 only ever receives non-null values.
                if (reading != null) {
                    collector.a_4.add(reading)
                }
            }
            7 -> {
                val collector = target as com.google.firebase.perf.session.gauges.d
                val timer = runnableCallback as Timer?
                val reading: com.google.firebase.perf.v1.b? = collector.c(timer)
                // Same rule as the branch above: only a non-null reading is added to b_3.
                if (reading != null) {
                    collector.b_3.add(reading)
                }
            }
            else -> {
                (target as io.adjoe.protection.core.e).a(runnableCallback)
            }

        }
    }
}
