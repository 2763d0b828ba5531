/*
 * Credits a one-step coin reward to the saved user, and does nothing when no user id is saved.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager

/**
 * 加载金币弹窗
 */
suspend fun loadMoneyDialog(money: String, offerId: String, tid: String, step: String) {
    try {
        //金币只保留整数，去除小数
        SpManager.getUserId()?.run {
            // toBigDecimal().toLong() drops the fraction, so "12.9" credits 12; text that is not a
            // number throws and is caught below.
            ShowMoneyManager.addMoney(this, money.toBigDecimal().toLong(), 0, offerId, tid, step)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        e.message
    }

}
