package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcMainActivity

class OpenDoubleHintAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless the host is AcMainActivity.
        AcDialogGetDoubleHint(
            (dialog.activity as AcMainActivity),
            0
        ).show()

        // The new hint dialog is shown first, then this one is cancelled.
        dialog.cancel()
    }
}
