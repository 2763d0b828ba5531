/*
 * Builds the JSON that each backend request carries and wraps it as a request body. loadJSONObject
 * gathers the signed-in user, device and app fields. Either form of loadRequestBody turns a
 * JSONObject into a JsonRequest that holds both the encoded bytes and the object itself.
 */
package com.easy.money.app.utils

import android.os.Build
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.utils.acUtils.AppUtils
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The fields every request carries: the signed-in user, the device and the app. */
suspend fun loadJSONObject(): JSONObject {
    val context = AppManager.getAppContext()
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    return JSONObject().apply {
        // A missing user id goes out as an empty string, so the uid key is still present in the
        // object.
        put("uid", SpManager.getUserId() ?: "")
        put("gaid", SpManager.getGoogleId())
        put("pkg", context.packageName)
        put("vn", info.versionName ?: "")
        put("vc", androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info))
        put("channel", AppUtils.getChannel(context) ?: "")
        put("lang", Locale.getDefault().language)
        put("sdk", Build.VERSION.SDK_INT)
        put("model", Build.MODEL)
        put("time", System.currentTimeMillis())
    }
}

/** The request body: the JSON text. */
fun loadRequestBody(json: JSONObject): JsonRequest =
    JsonRequest(json.toString().toRequestBody("application/octet-stream".toMediaType()), json)

/**
 * Both forms would compile to a static loadRequestBody(JSONObject) on this file's class, because
 * an extension's receiver becomes its first parameter; the JVM name keeps the two signatures
 * apart.
 */
@JvmName("loadRequestBodyOf")
fun JSONObject.loadRequestBody(): JsonRequest = loadRequestBody(this)
