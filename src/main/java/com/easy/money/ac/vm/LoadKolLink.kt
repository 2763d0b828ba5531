/*
 * Posts a body built from loadJSONObject to a fixed endpoint. When the call succeeds and the
 * returned data passes loadSign, it credits that data's rd amount through ShowMoneyManager with
 * dialog type 3.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcKolLink
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall

/**
 * 该文件的作用：
 * 拉取用户的关联信息
 */
suspend fun loadKolLink() {
    val host = "https://s.example"
    val path = "kol/rm"
    val version = "v1"
    val key = "$host/$path/${version}"
    val jsonObject = loadJSONObject()
    val requestBody = loadRequestBody(jsonObject)
    val connectResult = postCall(key, requestBody, AcKolLink::class.java)
    // A failed call, a wrong response type, null data or a failed sign check all return without
    // any effect.
    if (!connectResult.success) {
        return
    }
    val pojo = connectResult.value as? AcKolLink ?: return
    val data = pojo.data ?: return
    if (!data.loadSign()) {
        return
    }
    // Throws if getUserId() returns null. A null rd credits 0 for both money and doubleMoney.
    ShowMoneyManager.addMoneyAsync(
        userId = SpManager.getUserId()!!,
        money = data.rd?.toLong() ?: 0L, cashCoupon = 0, offerId = "0", tid = "0",
        stepId = "1", multiple = "0", doubleMoney = data.rd?.toLong() ?: 0L,
        dialogType = 3
    )
}
