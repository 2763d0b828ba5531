/*
 * Service return-code exception whose message is parsed as JSON text, from which the "data" and
 * "msg" fields are read as strings.
 */
package com.easy.money.base.connect.exception

import org.json.JSONObject

/**
 * 后台服务返回码异常
 */
class AcMyServiceCodeException(code: Int, msg: String, e: Exception? = null) :
        AcMyOkhttpException(code, msg, e) {

    /**
     * 获取data字段
     */
    fun loadDataKey(): String = try {
        val json = JSONObject(msg)
        // A missing "data" key gives "" rather than throwing.
        json.optString("data", "")
    } catch (e: Exception) {
        // A message that is not valid JSON ends up here, so the caller gets "" instead of an
        // exception.
        e.printStackTrace()
        ""
    }


    /**
     * 获取msg字段
     */
    fun loadMsgKey(): String = try {
        val json = JSONObject(msg)
        json.optString("msg", "")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

}
