/*
 * When the dialog is dismissed, it passes the stored timeMillis to the activity view model's
 * showDialogAfter.
 */
package com.easy.money.ac.activity

import android.content.DialogInterface

class DismissViewModelListener(
    val activity: AcMainActivity,
    val timeMillis: Long,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        activity.mViewModel.showDialogAfter(timeMillis)
    }
}
