/*
 * Builds a JSON record of each HTTP exchange given to intercept: the URL, start and end times, the
 * duration, the request parameters, and either error details or the response body. The record is
 * logged pretty-printed, stored as an AcHttpLogData row through the HTTP log DAO, and the table is
 * trimmed once it holds too many rows. The response body is returned unchanged, so this
 * interceptor only observes the exchange.
 */
package com.easy.money.app.utils

import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcHttpLogData
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.exception.AcMyOkhttpException
import org.json.JSONObject

class LogInterceptorJson : ConnectInterceptor {
    override suspend fun intercept(
        url: String?,
        startTime: Long,
        request: JsonRequest?,
        responseBody: String?,
        exception: Exception?,
    ): String? {
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        val logJson =
            JSONObject().apply {
                put("url", url)
                put("startTime", startTime)
                put("endTime", endTime)
                put("duration", duration)
                val parameters: JSONObject? =
                    try {
                        // Elvis binds tighter than the comparison, so a null request or JSON
                        // counts as length 0; parameters are logged only when the JSON has at
                        // least one key.
                        if (request?.json?.length() ?: 0 > 0) {
                            request?.json ?: JSONObject()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                if (parameters != null) {
                    put("parameter", parameters)
                }
                // AcMyOkhttpException supplies its own code and msg, while other exceptions use
                // the class name as the code. With no exception, a non-null body is logged with
                // code 200, parsed as JSON when possible and kept as the raw string otherwise.
                if (exception is AcMyOkhttpException) {
                    put("error-code", exception.code)
                    put("error-msg", exception.msg)
                } else if (exception != null) {
                    put("error-code", exception.javaClass.canonicalName)
                    put("error-msg", exception.getLocalizedMessage())
                } else if (responseBody != null) {
                    put("error-code", 200)
                    put("value", try { JSONObject(responseBody) } catch (e: Exception) { responseBody })
                }
            }
        val logString = logJson.toString()
        coil.network.LogNotifyHelper.info("\n" + coil.memory.SettingsJsonHelper.prettyJson(logString))

        val httpLogDao = AcDaoBase.instance.daoHttpLog()
        httpLogDao.insert(
            AcHttpLogData(startTime).apply {
                // When there was neither an exception nor a body, no error-code was put, so
                // optString returns its default.
                errorCode = logJson.optString("error-code")
                this.url = url
                content = logString
            },
        )

        try {
            // Keep the HTTP log table bounded
            val logCount = AcDaoBase.instance.daoHttpLog().countLogs()
            // More than 80000 rows triggers deleteOldestLogs. Any failure here is only printed, so
            // the caller still gets the body.
            if ((logCount ?: 0L) > 80000L) {
                AcDaoBase.instance.daoHttpLog().deleteOldestLogs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned as is, so logging never changes what the caller receives.
        return responseBody
    }
}
