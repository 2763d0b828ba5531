/*
 * Wraps Firebase for the app: it logs analytics events, stores the FCM token, tags Crashlytics
 * reports and binds the token to a server. In inspectFCMToken the token is fetched, saved through
 * SpManager and compared with the last bound value under "User_fcm_token". Only a changed token is
 * posted, and the outcome is reported through EventManager events. Every piece of work runs in
 * GlobalScope coroutines or task listeners, so callers return at once.
 */
package com.easy.money.app.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.easy.money.ac.managers.ActivityStack
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.base.connect.exception.AcMyOkhttpException
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getString
import com.easy.money.base.datastore.saveString
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AcFireBaseUtils {

    // Token binding in progress; a new check is skipped while it is still active.
    private var inspectJob: Job? = null

    /**
     * Returns at once; each value becomes a Bundle string and any exception is only printed.
     */
    fun logEvent(eventName: String, mapParams: Map<String, Any?>) {
        GlobalScope.launch(CoroutineName("FireBaseUtils-event")) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.getAppContext())
                val params = Bundle().apply {
                    // For example, mapOf("amount" to 5, "note" to null) gives amount="5" and a
                    // null string under note.
                    mapParams.forEach { (key, value) ->
                        putString(key, value?.toString())
                    }
                }
                firebaseAnalytics.logEvent(eventName, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initContext(context: Context) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            coil.network.LogNotifyHelper.info("FCM_token:$token")
            GlobalScope.launch(CoroutineName("FireBaseUtils-initContext-saveFCMToken")) {
                SpManager.saveFcmToken(token)
            }
        }
        GlobalScope.launch(CoroutineName("FireBaseUtils-initContext-FirebaseCrashlytics")) {
            try {
                FirebaseCrashlytics.getInstance().apply {
                    // With no stored token the user id is the empty string.
                    setUserId(SpManager.getFcmToken() ?: "")
                    // The activity key is set only while a top activity is still referenced.
                    ActivityStack.topActivity?.get()?.let { activity ->
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("currentActivity", activity.componentName.className)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun inspectFCMToken(context: Context) {
        // inspectJob is assigned only once a token arrives, so two calls made before that both
        // pass this guard.
        inspectJob?.let { if (it.isActive) return }
        // Sent on every call that passes the guard, before the token is known.
        EventManager.sendEvent("af_fcm_ready", null)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            coil.network.LogNotifyHelper.info("FCM_token:$token")
            inspectJob = GlobalScope.launch(CoroutineName("FireBaseUtils-inspectFCMToken-\u7ed1\u5b9atoken")) {
                SpManager.saveFcmToken(token)
                val localToken = getString("User_fcm_token")
                // A token equal to the last bound one is not posted again.
                if (token == localToken) return@launch
                // Cleared before posting, so a failed post leaves no match and the next check
                // retries.
                saveString("User_fcm_token", "")
                val url = "https://s.service.example/gx/token/v1"
                val jsonObject = loadJSONObject().apply { put("token", token) }
                val data = postCall(url, loadRequestBody(jsonObject), String::class.java)
                data.loadSuccess {
                    saveString("User_fcm_token", token)
                    EventManager.sendEvent("af_fcm_success", null)
                }
                data.loadError {
                    val attr = linkedMapOf<String, Any?>()
                    // For AcMyOkhttpException, data_key holds its code; otherwise it holds the
                    // message.
                    if (it is AcMyOkhttpException) {
                        attr["data_key"] = it.code
                        attr["data_key2"] = it.localizedMessage
                    } else {
                        attr["data_key"] = it?.localizedMessage
                        attr["data_key2"] = it?.message
                    }
                    attr["data_key3"] = Log.getStackTraceString(it)
                    attr["data_key4"] = token
                    EventManager.sendEvent("af_fcm_error", attr)
                }
            }
        }.addOnFailureListener {
        }
    }
}
