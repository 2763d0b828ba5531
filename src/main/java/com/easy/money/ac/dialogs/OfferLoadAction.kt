package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.wall.AdGemOfferLauncher
import kotlinx.coroutines.launch

class OfferLoadAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // Runs in the dialog's main scope. A missing stored offer id is passed on as an empty
        // string, not null.
        dialog.loadMainScope().launch {
            AdGemOfferLauncher.launchOffer(
                AppManager.getAppContext(),
                SpManager.loadOfferId() ?: ""
            )
        }
    }
}
