/*
 * Turns push payloads, held as string maps, into app actions. handleIntent copies a launch
 * intent's extras into an insertion-ordered map and adds an "activity_taskRoot" entry. It then
 * passes the map to handleMap on a GlobalScope coroutine. handleMap adds fromIntent, title and
 * content entries, saves the map through HandlePushCache and reports a click event. It then
 * dispatches on the "bar", "type" and "jump" keys.
 */
package com.easy.money.ac.managers.push

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.UpDataManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PushManager {

    /**
     * Sends the event named by "clcickEventName": the bare name when fromIntent is true, otherwise
     * the name plus "_through". An empty map or a missing or empty name sends nothing.
     */
    fun reportPushClick(
        map: Map<String, String?>,
        fromIntent: Boolean
    ) {
        if (!map.isEmpty()) {
            val clcickEventName = map["clcickEventName"]
            if (!TextUtils.isEmpty(clcickEventName)) {

                if (fromIntent) {
                    EventManager.sendEvent(clcickEventName!!, null)
                } else {
                    EventManager.sendEvent(
                        clcickEventName + "_through",
                        null
                    )
                }
            }
        }
    }



    fun handleIntent(activity: Activity, intent: Intent?) {

        // isTaskRoot is only recorded as the "activity_taskRoot" entry. handleMap is always called
        // with fromIntent set to true from here.
        var fromIntent = activity.isTaskRoot
        val map = LinkedHashMap<String,String?>()
        val extras = intent!!.extras
        if (extras != null) {
            for (key in extras!!.keySet()) {
                try {
                    map[key] = extras!!.getString(key)
                } catch (e: Exception) {
                    e.printStackTrace()
                    coil.network.LogNotifyHelper.debug(Log.getStackTraceString(e))
                }

            }
        }
        // An intent without extras leads to nothing being saved, reported or dispatched.
        if (map.isEmpty()) {
            return
        }
        map!!.put("activity_taskRoot", fromIntent.toString())
        GlobalScope.launch {
            handleMap(map, null, null, true)
        }
    }

    suspend fun handleMap(
        map: MutableMap<String, String?>?,
        pushTitle: String?,
        pushContent: String?,
        fromIntent: Boolean
    ) {
        coil.network.LogNotifyHelper.debug("push-fromIntent:${fromIntent},data:" + map)
        if (map.isNullOrEmpty()) return
        map.put("fromIntent", fromIntent.toString())

        // A null title or content is stored as the text "null", because toString is called on the
        // nullable value.
        map!!.put("push_title", pushTitle.toString())
        map!!.put("push_content", pushContent.toString())
        if(!map.isEmpty()){
            HandlePushCache.savePush(map)
        }
        // Any exception from reporting or dispatch is printed and swallowed. Later steps are
        // skipped, but the caller is not affected.
        try {
            reportPushClick(map, fromIntent)
            // The notification is shown only when the push did not come from an intent and "bar"
            // is exactly "1".
            if (!fromIntent && map!!.containsKey("bar") && "1" == map["bar"]) {
                kotlinx.coroutines.PushNotifier().show(map, pushTitle, pushContent, fromIntent)
            }

            // "type" "1" goes to onUserInfoPush and "2" calls UpDataManager.startServiceAppInfo.
            // Any other value does nothing.
            if (map!!.containsKey("type")) {
                val type = map["type"]
                if ("1" == type) {
                    coil.util.DecimalHelper().onUserInfoPush(map, null, null, fromIntent)
                }
                if ("2" == type) {
                    UpDataManager.startServiceAppInfo(null)
                }
            }

            // Any "jump" key, whatever its value, hands the map on.
            if(map.containsKey("jump")){
                HandlePushActivity.handleMap(map, pushTitle, pushContent, fromIntent)
            }

        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }


    }

    fun refreshPush() {
        HandlePushActivity.loginSuccess()
    }
}
