/*
 * Runs the ironSource SDK's integration check against the dialog's activity when this action is
 * invoked.
 */
package com.easy.money.ac.dialogs

import com.ironsource.mediationsdk.integration.IntegrationHelper

internal class IntegrationValidateAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        IntegrationHelper.validateIntegration(dialog.activity)
    }
}
