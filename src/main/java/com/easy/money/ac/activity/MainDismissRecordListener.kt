/*
 * On dismiss, it passes timeMillis to the activity view model's showDialogAfter; action 0 and
 * every other action make the same call.
 */
package com.easy.money.ac.activity

import android.content.DialogInterface

class MainDismissRecordListener(
    val activity: AcMainActivity,
    val timeMillis: Long,
    val action: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (action) {
            0 -> activity.mViewModel.showDialogAfter(timeMillis)
            else -> activity.mViewModel.showDialogAfter(timeMillis)
        }
    }
}
