/*
 * Opens the bundled as.html asset page in AcWebViewActivity, started from the dialog's context.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcWebViewActivity

class OpenAssetPageLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
            AcWebViewActivity.Starter.start(
                context = dialog.context,
                url = "file:///android_asset/as.html"
            )
    }
}
