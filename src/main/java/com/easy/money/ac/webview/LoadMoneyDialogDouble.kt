/*
 * Turns the web page's string reward arguments into numbers and a flag, then passes them with the
 * saved user id to ShowMoneyManager.addMoneyDouble; parse errors are caught and printed.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager

/**
 * 加载金币弹窗
 */
suspend fun loadMoneyDialogDouble(
    money: String,
    doubleMoney: String,
    cashCoupon: Int,
    offerId: String,
    tid: String,
    multiple: String,
    fistReward: String,
    offerCount: String
) {
    try {
        SpManager.getUserId()?.run {
            //金币只保留整数，去除小数
            val mymoney = money.toDouble().toLong()
            val mydoubleMoney = doubleMoney.toDouble().toLong()
            // Only text that parses to the integer 1 is true, so "true" gives false.
            val firstRewardBoolean = fistReward.toIntOrNull() == 1  // 字符串转布尔值
            // Text that does not parse as an integer falls back to 100000.
            val offerCountInt = offerCount.toIntOrNull() ?: 100000  // 默认 100000
            ShowMoneyManager.addMoneyDouble(
                this,
                mymoney,
                mydoubleMoney,
                cashCoupon,
                offerId,
                tid,
                "-1",
                multiple,
                firstRewardBoolean,
                offerCountInt
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        e.message
    }

}
