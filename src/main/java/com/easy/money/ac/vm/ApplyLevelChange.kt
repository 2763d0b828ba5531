/*
 * Reads the rank change's levelUpdate, using "0" when it is missing, saves any value other than
 * "0", then posts it to medalLiveData.
 */
package com.easy.money.ac.vm

import android.text.TextUtils
import com.easy.money.ac.enpty.AcVariationOfRank
import com.easy.money.ac.managers.SpManager

suspend fun AcMainVm.applyLevelChange(acVariationOfRank: AcVariationOfRank) {
    val levelUpdate = acVariationOfRank.data?.levelUpdate ?: "0"
    if (!TextUtils.equals(levelUpdate, "0")) {
        SpManager.saveLevelUpdate(levelUpdate)
    }
    medalLiveData.postValue(levelUpdate)
}
