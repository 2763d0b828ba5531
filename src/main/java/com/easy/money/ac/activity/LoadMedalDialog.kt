/*
 * Queues an "AcDialogMedal" TimedPayload built from the stored medal time, then clears the view
 * model's medal live data in every case.
 */
package com.easy.money.ac.activity

import android.text.TextUtils
import com.easy.money.ac.enpty.TimedPayload
import com.easy.money.ac.managers.SpManager

internal suspend fun AcMainActivity.loadMedalDialog() {
    val time = SpManager.getMedalTime()
    try {
        if (!TextUtils.isEmpty(time)) {
            // A stored "5" gives a target of 5000 and an end of 5. A non-numeric value throws, is
            // caught below, and queues nothing.
            val target = time!!.toLong() * 1000L
            val end = time.toLong()
            mViewModel.handleEvent(TimedPayload(2L, target, end, "AcDialogMedal"))
            // Queued once: the stored change is used up.
            SpManager.saveLevelUpdate("")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    mViewModel.medalLiveData?.value = null
}
