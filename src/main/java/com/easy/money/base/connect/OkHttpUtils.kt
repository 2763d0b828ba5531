/*
 * Runs blocking HTTP GET and POST calls through one lazily built OkHttp client, and wraps results
 * for coroutine callers. getCall and postCall hand the work to AcCallUtils and catch every
 * exception into an AcResultBaseData instead of throwing it; postCall also passes failures to
 * errorHandler. The client reads clientConfig only once, on first use, so that configuration must
 * be set before any request is made.
 */
package com.easy.money.base.connect

import com.easy.money.base.connect.exception.AcMyHttpCodeException
import com.easy.money.base.connect.utils.AcCallUtils
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

object OkHttpUtils {

    // Extra configuration applied to the client builder before the client is built
    @JvmField
    @Volatile
    var clientConfig: (OkHttpClient.Builder.()->Unit)? = null

    /**
     * Sets 10-second connect, read and write timeouts; clientConfig runs last, so it can override
     * them.
     */
    val okhttpManager: OkHttpClient by lazy {
        val clientConfig = clientConfig;
        OkHttpClient.Builder().apply {
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            followRedirects(true)
            clientConfig?.invoke(this)
        }.build()
    }

    var errorHandler: ((Exception) -> Unit)? = null

    val mInterceptors by lazy { LinkedList<ConnectInterceptor>() }

    @Throws(AcMyHttpCodeException::class)
    fun get(url: String): String? {
        // toHttpUrl throws IllegalArgumentException for a malformed URL; rebuilding leaves the URL
        // unchanged.
        var httpUrl = url.toHttpUrl()
        httpUrl = httpUrl.newBuilder().build()
        val request = Request.Builder().url(httpUrl).build()
        val response =
            okhttpManager.newCall(request).execute()
        // Non-2xx responses are closed before throwing so the connection is released; a 2xx body
        // is read fully into a string, or null when there is no body.
        if (response.code !in 200..299) {
            response.close()
            throw AcMyHttpCodeException(response.code, response.message)
        }
        return response.body?.string()
    }

    @Throws(AcMyHttpCodeException::class)
    fun post(urlTemp: String, body: JsonRequest): String? {
        val client = okhttpManager

        val request = Request.Builder()
            .url(urlTemp)
            .post(body.body)
            .build()

        val response =
            client.newCall(request).execute()
        if (response.code !in 200..299) {
            response.close()
            throw AcMyHttpCodeException(response.code, response.message)
        }
        return response.body?.string()
    }

}

suspend fun <T> getCall(
    url: String,
    clazz: Class<T>
): AcResultBaseData<T> {
    val data = AcResultBaseData<T>()
    try {
        val value = AcCallUtils.loadGet(url, clazz)
        data.value = value as T?
        data.success = true
    } catch (e: Exception) {
        e.printStackTrace()
        data.success = false
        data.exception = e
    }
    return data
}

suspend fun <T> postCall(
    url: String,
    body: JsonRequest,
    clazz: Class<T>?
): AcResultBaseData<T> {
    val data = AcResultBaseData<T>()
    try {
        val value = AcCallUtils.loadResult(url, body, clazz)
        data.value = value
        data.success = true
    } catch (e: Exception) {
        e.printStackTrace()
        data.success = false
        data.exception = e
        // Only postCall reports failures to errorHandler; getCall just records them.
        OkHttpUtils.errorHandler?.invoke(e)
    }
    return data
}
