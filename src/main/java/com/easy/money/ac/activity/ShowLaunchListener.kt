/*
 * When the dialog is shown, it launches a block in the activity's lifecycleScope through
 * launchWhenCreated.
 */
package com.easy.money.ac.activity

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope

class ShowLaunchListener(
    val activity: AcMainActivity
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        activity.lifecycleScope.launchWhenCreated {
        }
    }
}
