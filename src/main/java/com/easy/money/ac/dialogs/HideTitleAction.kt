/*
 * Hides the dialog's title text, and does nothing when the binding or title view is null.
 */
package com.easy.money.ac.dialogs

import android.view.View

internal class HideTitleAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        dialog.binding?.titleText?.visibility = View.GONE
    }
}
