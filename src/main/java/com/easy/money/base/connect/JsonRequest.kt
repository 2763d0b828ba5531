package com.easy.money.base.connect

import okhttp3.RequestBody
import okhttp3.t
import org.json.JSONObject

/**
 * Pairs the body sent by OkHttpUtils.post with a JSONObject.
 */
class JsonRequest(body: t, string: JSONObject) {
    val body: RequestBody = body
    val json: JSONObject = string
}
