/*
 * Opens the TapJoy offer wall on the dialog's main scope for the top activity and the stored user
 * ID.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.ActivityStack
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.wall.TapJoyManager
import kotlinx.coroutines.launch

internal class TapJoyOfferwallAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            // The !! throws when no top activity is recorded or its reference was cleared, and a
            // missing user ID is sent as an empty string.
            TapJoyManager.instance.openOfferWall(
                ActivityStack.topActivity?.get()!!,
                SpManager.instance.getUserId() ?: "", false
            )
        }
    }
}
