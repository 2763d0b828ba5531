/*
 * Sets showWithdrawalDialog on the stored user info and saves it back. Nothing happens when no
 * user info is stored.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.managers.SpManager

internal suspend fun AcMainActivity.markWithdrawalDialogShown() {
    SpManager.getUserInfo()?.let { userInfo ->
        userInfo.showWithdrawalDialog = true

        SpManager.saveUserInfo(userInfo)
    }
}
