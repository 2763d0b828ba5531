/*
 * Opens the ironSource offerwall through the SDK's static entry point when invoked.
 */
package com.easy.money.ac.dialogs

import com.ironsource.mediationsdk.IronSource

internal class IronSourceOfferwallAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        IronSource.showOfferwall()
    }
}
