/*
 * Starts the authentication web page in a web view activity from the app context, then closes the
 * dialog.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.H5Url

suspend fun AttestationErrorDialog.openAuthentication() {
    val url = H5Url.loadH5AuthenticationInterface()
    AcWebViewActivity.Starter.start(AppManager.getAppContext(), url)
    cancel()
}
