package com.easy.money.ac.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.DialogAnimationEndListener
import com.easy.money.ac.dialogs.FadeInListener
import com.facebook.appevents.AppEvent
import com.facebook.appevents.codeless.i
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.q0
import com.dorrezo.space.DorrezoContext
import com.dorrezo.space.web.u2bbu2bd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Timer
import java.util.TimerTask

class MultiTaskRunnable(
    val type: Int,
    val payload: Any,
    val extra: Any,
) : Runnable {

    /**
     * Pins type 6 and stores the bundle as payload and the logger as extra, the order run() reads
     * them in.
     */
    constructor(loginLogger: com.facebook.login.i, bundle: Bundle) : this(6, bundle, loginLogger)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> AcMainActivity.resetTabsAfterRestore(payload as Bundle, extra as AcMainActivity)
            1 -> {
                val dialog = payload as AcDialogTestEditText
                val rect = extra as Rect
                val content = dialog.binding?.layoutContent
                if (content != null) {
                    val contentRect = Rect()
                    content.getGlobalVisibleRect(contentRect)
                    // Offsets that start the content over the source rect. X aligns the centres:
                    // rect left 100, width 200 and content left 50, width 300 give 200 - 200 = 0.
                    dialog.startTranslationY = rect.bottom - contentRect.bottom
                    val left = rect.left
                    dialog.startTranslationX = rect.width() / 2 + left - contentRect.width() / 2 - contentRect.left
                    dialog.minRadius = kotlin.jvm.internal.g.k(10.0f)
                    val width = content.width
                    val height = content.height
                    val d = 2.0
                    val pow = Math.pow(width.toDouble(), d)
                    // half of the view's diagonal
                    dialog.maxRadius = Math.sqrt(Math.pow(height.toDouble(), d) + pow).toFloat() * 0.5f
                    // Stops any earlier set so two animations never drive the same view.
                    if (dialog.animatorSet?.isRunning == true) {
                        dialog.animatorSet?.cancel()
                    }
                    dialog.animatorSet = null
                    val newSet = AnimatorSet()
                    dialog.animatorSet = newSet
                    newSet.addListener(DialogAnimationEndListener(dialog))
                    val centerX = width / 2
                    val centerY = height / 2
                    val revealAnimator = ViewAnimationUtils.createCircularReveal(
                        content, centerX, centerY, dialog.minRadius, dialog.maxRadius
                    )
                    revealAnimator.setInterpolator(DecelerateInterpolator())
                    revealAnimator.setDuration(600L)
                    val minRadius = dialog.minRadius
                    val holdAnimator = ViewAnimationUtils.createCircularReveal(content, centerX, centerY, minRadius, minRadius)
                    holdAnimator.setDuration(600L)
                    holdAnimator.addListener(FadeInListener(content))
                    val translateY = ObjectAnimator.ofFloat(
                        content, View.TRANSLATION_Y, dialog.startTranslationY.toFloat(), 0.0f
                    )
                    translateY.setInterpolator(OvershootInterpolator())
                    translateY.setDuration(600L)
                    val translateX = ObjectAnimator.ofFloat(
                        content, View.TRANSLATION_X, dialog.startTranslationX.toFloat(), 0.0f
                    )
                    translateX.setInterpolator(DecelerateInterpolator())
                    translateX.setDuration(600L)
                    val moveSet = AnimatorSet()
                    moveSet.playTogether(translateY, translateX)
                    moveSet.setDuration(600L)
                    // The radius holds at minRadius for 600 ms while the content slides into
                    // place, then the reveal grows it to maxRadius over another 600 ms.
                    dialog.animatorSet?.play(holdAnimator)?.with(moveSet)?.before(revealAnimator)
                    dialog.animatorSet?.start()
                }
            }
            2 -> {
                val context = payload as Context
                val logger = extra as com.facebook.appevents.j
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Bit i is set when class i loads. If only the first two classes are present, the
                // mask is 3. The loop ends after index 10 has been checked, covering all eleven
                // entries.
                var index = 0
                var bitmask = 0
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                        // kit not bundled
                    }
                    if (next > 10) {
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // Writes and logs only when the mask differs from the stored one. A first
                        // run that finds no classes matches the default 0 and logs nothing.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.f("fb_sdk_initialize", bundle)
                        }
                        return
                    }
                    index = next
                }
            }
            3 -> {
                val indexer = payload as i
                val task = extra as TimerTask
                // Runs only when crashshield.a.b returns false. Any Throwable goes to
                // crashshield.a.a.
                if (!com.facebook.internal.instrument.crashshield.a.b(i::class.java)) {
                    try {
                        try {
                            // Cancels the previous timer first so only one timer runs the task.
                            // The new one fires immediately, then every 1000 ms.
                            indexer.c_3?.cancel()
                            indexer.d_3 = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.c_3 = timer
                        } catch (e: Exception) {
                            Log.e(i.e_3, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(i::class.java, e)
                    }
                }
            }
            4 -> {
                val applicationId = payload as String
                val event = extra as AppEvent
                // Each layer checks its own class with crashshield.a.b before running and hands
                // any Throwable to crashshield.a.a.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.ondeviceprocessing.b::class.java)) {
                    try {
                        val list = kotlin.jvm.internal.l.g(event)
                        if (!com.facebook.internal.instrument.crashshield.a.b(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.a_4.b(
                                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, list
                                )
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(RemoteServiceWrapper::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(
                            com.facebook.appevents.ondeviceprocessing.b::class.java, e
                        )
                    }
                }
            }
            5 -> {
                val node = payload as q0.c
                val queue = extra as q0
                try {
                    // The finally block ensures queue.b(node) runs even when the node's runnable
                    // throws.
                    node.a_4.run()
                } finally {
                    queue.b(node)
                }
            }
            6 -> {
                val loginLogger = extra as com.facebook.login.i
                val bundle = payload as Bundle
                // Skipped when crashshield.a.b returns true. Failures go to crashshield.a.a.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.login.i::class.java)) {
                    try {
                        loginLogger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.login.i::class.java, e)
                    }
                }
            }
            7 -> DorrezoContext.a(payload as DorrezoContext, extra as String)
            8 -> u2bbu2bd.c(payload as u2bbu2bd, extra as u2bbu2bd.u2bc)
            9 -> {
                val entry = payload as Map.Entry<*, *>
                val event = extra as com.google.firebase.events.a<Any?>
                (entry.key as com.google.firebase.events.b<Any?>).a(event)
            }
            // Only the intent is used here. The payload is ignored.
            10 -> com.google.firebase.messaging.j.a(extra as Intent)
            11 -> {
                val messaging = payload as FirebaseMessaging
                val source = extra as TaskCompletionSource<Any?>
                // An Exception completes the task as failed, so listeners on its Task still
                // receive a result.
                try {
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            12 -> {
                val store = payload as com.google.firebase.messaging.m
                val source = extra as TaskCompletionSource<Any?>
                try {
                    source.setResult(store.d())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                // A null reading is dropped rather than added.
                val collector = payload as com.google.firebase.perf.session.gauges.a
                val timer = extra as com.google.firebase.perf.util.Timer
                val reading = collector.b(timer)
                if (reading != null) {
                    collector.a_4.add(reading)
                }
            }
        }
    }
}
