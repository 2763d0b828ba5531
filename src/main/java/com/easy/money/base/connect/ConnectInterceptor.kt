package com.easy.money.base.connect

/**
 * Sees every call AcCallUtils makes, after it ends: the response so far (or the error); returns
 * the response to pass on.
 */
interface ConnectInterceptor {
    suspend fun intercept(
        url: String?,
        startTime: Long,
        request: JsonRequest?,
        responseBody: String?,
        exception: Exception?,
    ): String?
}
