package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcMainActivity

class OpenDoubleHintModeOneAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // This is the same as OpenDoubleHintAction, but it passes mode 1 instead of 0.
        AcDialogGetDoubleHint(
            (dialog.activity as AcMainActivity),
            1
        ).show()

        dialog.cancel()
    }
}
