/*
 * Shows a reward dialog once a task finishes, or hands off to the view model when there is nothing
 * to show. ShowMoneyManager.loadMoney() supplies the dialog data. A null result passes taskId to
 * mViewModel.showDialogAfter; otherwise the data's dialog type picks the dialog. Every dialog gets
 * a dismiss listener built from the activity, taskId and 1.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.DoubleRewardDialog
import com.easy.money.ac.dialogs.MoneyDialog
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager

internal suspend fun AcMainActivity.showTaskDialog(taskId: Long) {
    val balance = SpManager.getUserInfo()?.balance ?: 0L
    when (val dialogMoney = ShowMoneyManager.loadMoney()) {
        null -> {
            // No money dialog data is pending, so the task id goes straight to the view model.
            mViewModel.showDialogAfter(taskId)
        }
        else -> {
            // Dialog types 1 and 2 use the double reward dialog, any other type the money dialog
            when (val iType = dialogMoney.dialogType ?: 0) {
                1 -> {
                    // The refresh of new tasks is posted only for type 1, before its dialog is
                    // shown.
                    LiveDataUtils.refreshNewTasks.postValue(true)
                    DoubleRewardDialog(this, 0, dialogMoney)
                        .apply {
                            setOnDismissListener(
                                MainDismissTimeListener(
                                    this@showTaskDialog,
                                    taskId,
                                    1
                                )
                            )
                        }
                        .show()
                }
                2 -> {
                    // Type 2 passes 1 as the second argument where type 1 passes 0, and it
                    // attaches a record listener instead of a time listener.
                    DoubleRewardDialog(this, 1, dialogMoney)
                        .apply {
                            setOnDismissListener(
                                MainDismissRecordListener(
                                    this@showTaskDialog,
                                    taskId,
                                    1
                                )
                            )
                        }
                        .show()
                }
                else -> {
                    // mBinding is set in onCreate, before any task dialog can show.
                    MoneyDialog(
                        this, mBinding?.ivTopIcon!!, mBinding?.tvBalance!!,
                        dialogMoney, dialogMoney.multiple, iType
                    ).apply {
                        // The money dialog also gets the data's multiple and the raw type, so
                        // every type other than 1 and 2 reaches it unchanged.
                        setOnDismissListener(
                            MainDismissStatsListener(
                                this@showTaskDialog,
                                taskId,
                                1
                            )
                        )
                    }.show()
                }
            }
        }
    }
}
