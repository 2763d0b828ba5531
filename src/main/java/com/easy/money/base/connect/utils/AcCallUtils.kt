/*
 * Wraps GET and POST calls from OkHttpUtils in coroutines on the IO dispatcher and passes each raw
 * response through the registered interceptors. The response is then checked for emptiness and a
 * nonzero service code before being converted into the requested type. Both loaders follow the
 * same order: fetch, intercept, check class, check emptiness, check code, parse. On a transport
 * failure the interceptors still see the exception before it is rethrown.
 */
package com.easy.money.base.connect.utils

import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.easy.money.base.connect.exception.AcMyEmptyException
import com.easy.money.base.connect.exception.AcMyParsingException
import com.easy.money.base.connect.exception.AcMyServiceCodeException
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AcCallUtils {

    /**
     * Maps the raw text to the requested type. String returns it unchanged, and primitive boolean
     * yields true only for the exact text "true", so "TRUE" gives false. Any other class,
     * including boxed Boolean, goes through Gson, and a Gson failure becomes AcMyParsingException.
     */
    fun parseValue(clazz: Class<*>?, result: String): Any? {
        if (clazz == null) {
            return null
        }
        return try {
            when (clazz) {
                String::class.java -> {
                    result
                }
                Boolean::class.javaPrimitiveType -> {
                    result == "true" || if (result == "false") false else false
                }
                else -> {
                    Gson().fromJson(result, clazz)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw AcMyParsingException(e, "parsing failed")
        }
    }

    /**
     * Expects a JSON object; a missing code counts as 0. Any other code, e.g. {"code":401}, raises
     * AcMyServiceCodeException carrying the whole body, and non-JSON text makes JSONObject throw.
     */
    fun checkServiceCode(result: String) {
        JSONObject(result).apply {
            val code: Int = optInt("code", 0)
            val message: String = optString("msg", "")
            if (code != 0) {
                throw AcMyServiceCodeException(code, result)
            }
        }
    }

    // Passes the result through every registered interceptor; a failing interceptor leaves it unchanged.
    suspend fun executionInterceptor(url: String, startTime: Long, body: JsonRequest?, result: String?, error: Exception?): String? {
        var data = result
        OkHttpUtils.mInterceptors.forEach {
            data = try {
                it.intercept(url, startTime, body, data, error)
            } catch (e: Exception) {
                e.printStackTrace()
                return@forEach
            }
        }
        return data
    }

    suspend fun loadGet(url: String, clazz: Class<*>?): Any? = withContext(Dispatchers.IO) {
        var result: String? = null
        val startTime = System.currentTimeMillis()
        try {
            result = OkHttpUtils.get(url)
            result = executionInterceptor(url, startTime, null, result, null)
        } catch (e: Exception) {
            // Lets the interceptors observe the failure; their return value is discarded.
            executionInterceptor(url, startTime, null, result, e)
            throw e
        }
        // A null class means the caller wants no value, so the emptiness and service code checks
        // are skipped.
        if (clazz == null) {
            return@withContext null
        }
        if (result.isNullOrEmpty()) {
            throw AcMyEmptyException("server returns empty")
        }
        // String callers receive the body without the service code check, unlike in loadResult.
        if (clazz == String::class.java) {
            return@withContext result
        }
        checkServiceCode(result!!)
        return@withContext parseValue(clazz, result!!)
    }

    suspend fun <T : Any?> loadResult(url: String, body: JsonRequest, clazz: Class<T>?): T? = withContext(Dispatchers.IO) {
        var result: String? = null
        val startTime = System.currentTimeMillis()
        try {
            result = OkHttpUtils.post(url, body)
            result = executionInterceptor(url, startTime, body, result, null)
        } catch (e: Exception) {
            executionInterceptor(url, startTime, body, result, e)
            throw e
        }
        if (clazz == null) {
            return@withContext null
        }
        if (result.isNullOrEmpty()) {
            throw AcMyEmptyException("server returns empty")
        }
        checkServiceCode(result!!)
        return@withContext parseValue(clazz, result!!) as T?
    }

}
