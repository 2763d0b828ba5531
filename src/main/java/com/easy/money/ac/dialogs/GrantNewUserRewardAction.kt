/*
 * Credits the current user twice through ShowMoneyManager on the dialog's main scope, and after
 * each credit pushes a batch of values into the main activity's AcMainVm LiveData fields, then
 * cancels the dialog.
 */
package com.easy.money.ac.dialogs

import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.enpty.AcSignData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager
import com.easy.money.ac.vm.AcMainVm
import kotlinx.coroutines.launch
import kotlin.random.Random

internal class GrantNewUserRewardAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            ShowMoneyManager.addMoney(SpManager.instance.getUserId() ?: "",
                1000000, 1, "0", "0", "1")
            // The cast throws unless the dialog's activity is an AcMainActivity, and the provider
            // returns the AcMainVm that activity already holds, if any.
            val vm = ViewModelProvider(dialog.activity as AcMainActivity).get(AcMainVm::class.java)
            drawNewUserReward(vm)

            ShowMoneyManager.addMoney(SpManager.instance.getUserId() ?: "",
                1000000, 1, "0", "0", "1")
            drawNewUserReward(vm)
            dialog.cancel()
        }
    }

    /**
     * postValue works from any thread, and observers see only the latest value when several posts
     * land before dispatch.
     */
    private fun drawNewUserReward(vm: AcMainVm) {
        vm.withdrawDialogLiveData.postValue(true)
        vm.signDataLiveData.postValue(AcSignData())

        vm.newUserRewardLiveData.postValue(AcNewUserRewardData().apply {
            // Ranges: minExchange is 0 to 99, newUserRate is from 0.00001 up to below 0.1, and
            // newUserReward is 100 to 999.
            minExchange = Random.nextInt(100).toString()
            newUserRate = Random.nextDouble(0.00001, 0.1).toString()
            newUserReward = Random.nextInt(100, 1000)
            symbol = "￥"
        })
        vm.doubleHintLiveData.postValue(null)
        vm.doubleDialogViewLiveData.postValue(null)
    }
}
