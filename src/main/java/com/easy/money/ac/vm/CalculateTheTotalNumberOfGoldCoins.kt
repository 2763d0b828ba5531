/*
 * Precomputes each offer's reward totals and money display text in place. The old layout (newUI
 * false) uses larger text sizes than the new one.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.app.utils.dp2px

suspend fun calculateTheTotalNumberOfGoldCoins(
    data: ArrayList<AcOfferData>?,
    isRunning: Boolean,
    newUI: Boolean
): Boolean {
    try {
        data?.forEach { value ->
            value.saveRewardAll()
            value.cipherKOW(isRunning)
            value.cipherKOWOld()
            if (newUI) {
                value.calculateTextForMoney(dp2px(14f), dp2px(12f), dp2px(20f), dp2px(16f), true)
            } else {
                value.calculateTextForMoney(dp2px(24f), dp2px(16f), dp2px(24f), dp2px(21f),false)
            }
        }
        // A null list also returns true. False means some offer threw, which leaves the later
        // offers unprocessed.
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
