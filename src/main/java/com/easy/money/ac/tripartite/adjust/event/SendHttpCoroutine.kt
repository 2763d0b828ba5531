/*
 * Posts the media source and content to a fixed endpoint in a loop, and waits for a token before
 * each attempt. A null media source is sent as "Organic". On success it tracks a success event and
 * returns. On failure it logs the exception, tracks an error event and tries again after five
 * seconds.
 */
package com.easy.money.ac.tripartite.adjust.event

import android.text.TextUtils
import coil.network.LogNotifyHelper
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SendHttpCoroutine(private val mediaSource: String?, private val content: String) {
    suspend fun invokeSuspend() {
        try {
            // Keeps reporting until the server accepts it or the coroutine is cancelled
            while (currentCoroutineContext().isActive) {
                // With a null context or an empty token nothing is sent, and the loop checks again
                // after one second.
                if (TextUtils.isEmpty(appContext?.getToken())) {
                    delay(1000)
                    continue
                }
                val url = "https://s.app.example/gx/umsf/v1"
                val jsonObject = loadJSONObject()
                jsonObject.put("ms", this.mediaSource ?: "Organic")
                jsonObject.put("msC2S", content)
                val jsonRequest = loadRequestBody(jsonObject)
                val result = postCall<Any>(url, jsonRequest, null)
                if (result.success) {
                    val map = linkedMapOf<String, String>()
                    map["media_source"] = mediaSource.toString()
                    trackEvent("af_report_media_source_success")
                    return
                } else {
                    LogNotifyHelper.debug("上报af:" + result.exception?.message)
                    LogNotifyHelper.debug("上报af2:" + result.exception?.localizedMessage)
                    val map = linkedMapOf<String, String>()
                    map["errorMsg"] = result.exception?.localizedMessage.toString()
                    trackEvent("af_report_media_source_error")
                }
                // Only reached after a failed post, so retries are spaced 5000 ms apart.
                delay(5000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
