/*
 * Opens the as.html asset page through startWebView, with isLoadGone false and null as the last
 * argument, using the dialog's context.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcWebViewActivity

class StartWebViewLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        AcWebViewActivity.Starter.startWebView(
            context = dialog.context,
            url = "file:///android_asset/as.html",
            isLoadGone = false,
            null
        )
    }
}
