/*
 * Sends analytics events two ways: to the Firebase helper and Adjust, and once per key to a
 * backend endpoint. sendEvent and logEvent fire and forget on GlobalScope and print any exception.
 * reportEventService builds a key from the event name plus SpManager.getSavedValue() and checks a
 * stored boolean. Only after postEventHttp returns true does it store that boolean, so failed
 * posts are retried on a later call. eventCache is the shared name-to-token table that
 * postEventHttp reads.
 */
package com.easy.money.ac.managers

import android.text.TextUtils
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.AcFireBaseUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getBoolean
import com.easy.money.base.datastore.saveBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EventManager {
    // Maps event names to their event tokens
    val eventCache = LinkedHashMap<String, String>()

    fun logEvent(eventName: String, map: MutableMap<String, out Any?>?) = sendEvent(eventName, map)

    fun sendEvent(eventName: String, map: MutableMap<String, out Any?>? = null) {
        GlobalScope.launch(CoroutineName("EventManager-上报埋点")) {
            try {
                @Suppress("UNCHECKED_CAST")
                val eventMap = (map ?: mutableMapOf()) as MutableMap<String, Any?>
                // userId and time_key are added only when user info exists; otherwise the event
                // goes out with the caller's fields alone.
                SpManager.getUserInfo()?.let {
                    eventMap["userId"] = it.id
                    eventMap["time_key"] = System.currentTimeMillis()
                }
                AcFireBaseUtils.logEvent(eventName, eventMap)
                AdjustHelper.trackEvent(eventName)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }


    public suspend fun postEventHttp(eventName: String?): Boolean {
        if (TextUtils.isEmpty(eventName)) {
            return false
        }
        return withContext(Dispatchers.IO) {
            //先找 eventToken 如果没有 就拿事件名字
            var eventToken = if (eventCache.contains(eventName!!)) {
                eventCache[eventName] ?: eventName
            } else {
                eventName
            }
            // A name that is missing from eventCache, or mapped to itself, is sent with an empty
            // eventToken; for example, "signup" with no entry sends event "signup" and eventToken
            // "".
            if (eventToken == eventName) {
                eventToken = ""
            }
            var url = "https://s.rewards-host.example/ev/v1"
            val jsonObject = loadJSONObject()
            jsonObject.put("event", eventName)
            jsonObject.put("eventToken", eventToken)
            jsonObject.put("tag", "gappx_app")
            val body = loadRequestBody(jsonObject)
            val responseData = postCall<Any>(url, body, null)
            responseData.success
        }
    }

    fun reportEventService(eventName: String?) {
        val heavyDischargeUserId = true
        GlobalScope.launch(CoroutineName("EventManager-eventService-上报自己后台接口")) {
            if (!heavyDischargeUserId) {
                postEventHttp(eventName)
                return@launch
            }
            // Because the key includes the saved value, the same event name can be reported again
            // under a different saved value.
            val key = "$eventName${SpManager.getSavedValue()}"
            val result = getBoolean(key)
            coil.network.LogNotifyHelper.debug("eventService:eventName:${eventName},key:$eventName${SpManager.getSavedValue()},result:${result}")
            if (result) {
                return@launch
            }

            val postEventHttp = postEventHttp(eventName)
            // Failure leaves the key unsaved so a later call posts again.
            if (postEventHttp.not()) {
                return@launch
            }
            val saveKey = "$eventName${SpManager.getSavedValue()}"
            saveBoolean(saveKey, true)
            coil.network.LogNotifyHelper.debug("eventService1-saveEventValue")
        }
    }
}
