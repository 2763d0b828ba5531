/*
 * Calls ShowMoneyManager.addMoney for the stored uid with fixed arguments, then cancels the
 * message.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager
import kotlinx.coroutines.launch

internal class ShowMoneyAction(
    private val msg: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        msg.loadMainScope()!!.launch {
            ShowMoneyManager.addMoney(
                SpManager.fetchUid() ?: "",
                1000000,
                1,
                "0",
                "0",
                "1",
            )
            // Runs only after addMoney returns, because both calls are sequential in one
            // coroutine.
            msg.cancel()
        }
    }
}
