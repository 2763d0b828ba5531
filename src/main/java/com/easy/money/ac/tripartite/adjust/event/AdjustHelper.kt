/*
 * Provides small Adjust helpers. trackEvent renames events through EventManager.eventCache before
 * sending them, and buildShareLink puts the uid and name into a URL-safe Base64 label that
 * AdjustAttributionListener later decodes. The remaining helpers read or clear the stored master
 * id and organic-install flag. appContext must be set before names are remapped or a share link
 * can be built.
 */
package com.easy.money.ac.tripartite.adjust.event

import android.util.Base64

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.easy.money.ac.managers.AppManagerInitContext
import com.easy.money.ac.managers.EventManager

import org.json.JSONObject

object AdjustHelper {

    /**
     * While this is null, trackEvent sends names unmapped and buildShareLink reports failure.
     */
    var appContext: AppManagerInitContext? =null

    /**
     * When onLine is false, nothing is cleared.
     */
    fun clearMasterId(onLine: Boolean){
        if (onLine) try {
            saveStringForStore("ADJUST_MASTER_ID" , "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackEvent(eventName: String?) {
        try {
            var realEventName = eventName
            // A null eventName becomes "" only on this branch. Without appContext it is passed to
            // AdjustEvent unchanged.
            if (appContext != null ){
                realEventName = if (eventName == null) "" else eventName
                val eventsMap: MutableMap<String, String> = EventManager.eventCache
                // Example: if the cache maps "signup" to "abc123", Adjust receives "abc123"; names
                // not in the cache are sent as given.
                if (eventsMap.containsKey(realEventName)) {
                    val mappedName = eventsMap[realEventName]
                    if (mappedName != null) {
                        realEventName = mappedName
                    }
                }
            }
            Adjust.trackEvent(AdjustEvent(realEventName))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun buildShareLink(masterId: String?, nickName: String? , callback: ShareLinkCallback) {
        try {
            val jsonObject = JSONObject()
            // A null masterId or nickName makes put remove that key, so the label then lacks it.
            jsonObject.put("uid", masterId)
            jsonObject.put("uname", nickName)
            if (null == appContext){
                callback.onResult("AttributionManager.sCallEventName = null" , false)
                return
            }
            // URL-safe Base64 without padding or line wraps
            val s: String? = try {
                Base64.encodeToString(jsonObject.toString().toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
            // The label carries the encoded JSON; if encoding threw, s is null and the label text
            // becomes "null".
            val shareLink = "https://app.adjust.com/YOUR_TRACKER_TOKEN?deep_link=easymoney%3A%2F%2Fapp.start&campaign=sahreactivity&adgroup=sharead&label=$s"

            callback.onResult(shareLink, true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            callback.onResult(e.localizedMessage, false)
        }
    }

    fun isOrganicInstall(): Boolean {
        // The cast requires the store to hold a Boolean under this key, as written by
        // AdjustAttributionListener.
        return getBooleanForDataStore("Adjust_Organic_installation") as Boolean
    }

    fun getMasterId(): String {
        // Concatenating with "" means a null lookup yields the text "null" rather than an empty
        // string.
        return "" + getStringForStore("ADJUST_MASTER_ID")
    }

    /**
     * On success the link comes back with true; on failure a message comes back with false.
     */
    interface ShareLinkCallback {
        fun onResult(shareLink: String?, isOK: Boolean)
    }

}
