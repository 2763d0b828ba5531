/*
 * Decides whether the main screen should raise its double hint for an offer, and signals this
 * through AcMainVm's LiveData. Any exception is printed and swallowed.
 */
package com.easy.money.ac.vm

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.managers.SpManager

suspend fun AcTaskVm.judgmentHint2(data: AcOfferData, context: Activity) {
    try {
        val multiple999 = data.multiple == "999"
        val hasDoubleHint2 = SpManager.loadUserInfo()?.doubleHint2 == true

        // A null user info counts as not yet having doubleHint2. The multiple must equal "999"
        // exactly.
        if (!hasDoubleHint2 && multiple999 && context is AcMainActivity) {
            val acMainVm: AcMainVm = ViewModelProvider(context).get(AcMainVm::class.java)
            acMainVm.doubleHintLiveData.postValue(true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
