package com.easy.money.base.connect

import com.easy.money.base.connect.utils.AcCallUtils

suspend fun <T> getCall(
    url: String,
    clazz: Class<T>
): AcResultBaseData<T> {
    // Failures are captured in the result instead of being thrown.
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
        // Only POST failures reach errorHandler; failed GET calls are returned without being
        // reported.
        OkHttpUtils.errorHandler?.invoke(e)
    }
    return data
}
