/*
 * Pairs the request body that post sends with a JSONObject.
 */
package com.easy.money.base.connect

import okhttp3.RequestBody
import org.json.JSONObject

class JsonRequest(body: RequestBody, string: JSONObject) {
    val body: RequestBody = body
    val json: JSONObject = string
}
