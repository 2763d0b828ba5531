/*
 * Calls the view model's showDialogAfter with the stored item id whenever the dialog it watches is
 * dismissed.
 */
package com.easy.money.ac.activity

import android.content.DialogInterface

class DismissRefreshListener(val activity: AcMainActivity, val itemId: Long) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        activity.mViewModel.showDialogAfter(itemId)
    }
}
