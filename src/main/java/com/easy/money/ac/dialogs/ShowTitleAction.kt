package com.easy.money.ac.dialogs

import android.view.View

class ShowTitleAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // binding may be null. In that case this does nothing.
        dialog.binding.run {
            this?.titleText?.visibility = View.VISIBLE
        }
    }
}
