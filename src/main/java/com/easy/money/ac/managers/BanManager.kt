package com.easy.money.ac.managers

import com.easy.money.ac.enpty.AcBanData
import com.easy.money.app.utils.LiveDataUtils

/**
 * Account ban: the ban reply (web bridge or server) is handed to the screens that observe
 * LiveDataUtils.ban, which show AcDialogUserBan.
 */
object BanManager {

    /** Posted, so it may be called from the bridge or an IO thread. */
    fun showBanDialog(data: AcBanData) {
        LiveDataUtils.ban.postValue(data)
    }

    /** True when the device has a usable advertising id (an IMEI is not readable by apps). */
    suspend fun isThereImeiOrGoogleAd(): Boolean = SpManager.isValidId(SpManager.getGoogleAdId())
}
