package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import com.easy.money.ac.R

/**
 * A plain prompt; its one button (MainClickListener 5) closes it.
 */
class PromptDialog(context: Context) : Dialog(context, R.style.app_dialog_transparent_style) {
    companion object {
        @JvmStatic
        fun onButtonClick(dialog: PromptDialog) = dialog.dismiss()
    }
}
