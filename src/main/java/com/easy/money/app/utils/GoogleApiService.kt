/*
 * Obtains a Play Integrity token and reports it to a backend, retrying until the backend accepts
 * it. createToken waits, then calls loadToken, which builds a nonce from the stored uid and gaid
 * and asks the integrity API for a token. A token goes to sendService; a failed request or an
 * exception restarts createToken. sendService posts every three seconds until a response ends the
 * loop. The shared attemptCount makes each retry wait longer than the last.
 */
package com.easy.money.app.utils

import android.util.Base64
import com.easy.money.ac.enpty.ReturnData
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.base.connect.exception.AcMyServiceCodeException
import com.easy.money.base.connect.postCall
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

object GoogleApiService {

    @JvmField
    val retryDelayMs: Long = 1000

    @JvmField
    val attemptCount = AtomicInteger(0)

    @JvmStatic
    fun createToken(duration: Long) {
        GlobalScope.launch {
            coil.network.LogNotifyHelper.debug("GoogleApiService-createToken-duration:$duration")
            // The count is raised before the delay, so a caller passing retryDelayMs *
            // attemptCount.get() when the count is 2 waits 2000 ms, and the next retry waits 3000
            // ms.
            attemptCount.incrementAndGet()
            delay(duration)
            loadToken()
        }
    }

    suspend fun loadToken() {
        try {
            coil.network.LogNotifyHelper.debug("GoogleApiService-loadToken")
            val jsonObject = JSONObject()
            jsonObject.put("uid", SpManager.getUid())
            jsonObject.put("gaid", SpManager.getGaid())
            // The JSON is Base64-encoded without line wraps and used as the integrity request
            // nonce, so the token is tied to this uid and gaid.
            val encodedUid = Base64.encodeToString(jsonObject.toString().toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP)
            coil.network.LogNotifyHelper.debug("GoogleApiService-encodeToString:$encodedUid")
            val integrityManager = IntegrityManagerFactory.create(AppManager.getContext())
            // The listeners below run when the task completes; loadToken itself returns as soon as
            // the request is issued.
            val integrityTokenResponse: Task<IntegrityTokenResponse> =
                integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(encodedUid).build())
            integrityTokenResponse.addOnCanceledListener {
                coil.network.LogNotifyHelper.debug("GoogleApiService-addOnCanceledListener")
            }.addOnCompleteListener {
                coil.network.LogNotifyHelper.debug("GoogleApiService-addOnCompleteListener")
            }.addOnFailureListener { e ->
                coil.network.LogNotifyHelper.debug("GoogleApiService-failure:$e")
                //失败的时候也要一直重试
                createToken(retryDelayMs * attemptCount.get())
            }.addOnSuccessListener {
                coil.network.LogNotifyHelper.debug("GoogleApiService-addOnSuccessListener")
                val token = it.token()
                coil.network.LogNotifyHelper.debug("GoogleApiService-token:$token")
                // success = true sends the value as the token field, not as a message.
                sendService(token, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors thrown while building the request also lead to a retry.
            createToken(retryDelayMs * attemptCount.get())
        }
    }

    @JvmStatic
    fun sendService(msg: String?, success: Boolean) {
        GlobalScope.launch {
            val delayTime = 3000L
            // Cancelling this coroutine makes the next delay throw, which ends the loop; otherwise
            // the post is repeated.
            while (this.isActive) {
                coil.network.LogNotifyHelper.debug("GoogleApiService-sendService-$msg")
                postCall("https://api.service.example/gx/upGoogleInfo/v1", loadRequestBody(loadJSONObject().apply {
                    put("token", if (success) msg else null)
                    put("message", if (success) null else msg)
                }), ReturnData::class.java).let { result ->
                    result.loadSuccess {
                        if (success) {
                            this@launch.cancel()
                        } else {
                            // When a message was sent instead of a token, a successful post starts
                            // a new token attempt.
                            createToken(retryDelayMs * attemptCount.get())
                            this@launch.cancel()
                        }
                    }
                    result.loadError {
                        if (it is AcMyServiceCodeException) {
                            when (it.code) {
                                // Backend code 300 stops the loop; other errors keep retrying.
                                300 -> this@launch.cancel()
                            }
                        }
                    }
                }
                //每3秒请求一次，请求到结果为止
                delay(delayTime)
            }
        }
    }

}
