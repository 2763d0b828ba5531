/*
 * Puts five callback interfaces on one class so a single type can be registered with tasks and
 * synchronization guards. onSuccess and execute branch on kind, while onComplete and both then
 * overloads ignore kind and cast target to a fixed type. A listener must therefore be registered
 * through the interface that matches its target, or the cast fails with ClassCastException when
 * the callback runs.
 */
package com.easy.money.app.utils

import com.google.android.datatransport.runtime.s
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.b0
import com.google.firebase.perf.config.RemoteConfigManager

import java.net.HttpURLConnection
import java.util.concurrent.ScheduledFuture

/** Callback shared by several tasks; [kind] selects the action that runs on [target]. */
class DispatchListener(val target: Any, val kind: Int) :
    OnSuccessListener<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?> {
    /**
     * Kind 0 passes the result to a function target and kind 5 needs a FirebaseMessaging target
     * with a b0 result. Every other kind falls to the RemoteConfigManager branch.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            0 ->
                (target as Function1<Any?, Unit>).invoke(o)

            5 -> {
                val messaging = target as FirebaseMessaging
                val topicsSubscriber = o as b0
                if (messaging.f() && topicsSubscriber.h.a() != null) {
                    val syncing = synchronized(topicsSubscriber) {
                        topicsSubscriber.g
                    }
                    if (!syncing) {
                        topicsSubscriber.h(0L)
                    }
                }
            }

            else -> {
                RemoteConfigManager.a(target as RemoteConfigManager, o as Boolean?)
            }
        }
    }

    /**
     * Kind 1 returns whatever E() returns; kind 2 and all other kinds run their side effect and
     * return null.
     */
    override fun execute(): Any? =
        when (kind) {
            1 -> {
                val target = target as com.google.android.datatransport.runtime.scheduling.persistence.d
                target.E()
            }
            2 -> {
                val target = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i
                target.i.d()
                null
            }
            else -> {
                val target = target as k
                for (context: s in target.b.K()) {
                    target.c.a(context, 1)
                }
                null
            }
        }

    /**
     * Cancels the future without interrupting it once the task completes, whether it succeeded,
     * failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Copies the task's outcome into the completion source. A failed task with a null exception,
     * such as a cancelled one, leaves the source unset. The continuation always yields null.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            val exception = task.exception
            if (exception != null) {
                source.setException(exception)
            }
        }
        return null
    }

    /**
     * Sets the header before the connection is used, since setRequestProperty throws
     * IllegalStateException once connected. It returns a completed task holding null.
     */
    override fun then(o: Any?): Task<Any?> {
        val connection = target as HttpURLConnection
        val tokenResult = o as com.google.firebase.installations.i
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a())
        return Tasks.forResult(null)
    }
}
