/*
 * Handles the result of building a share link. On success, the link is shared as text through
 * ShareUtils. In either case, the dialog held in resultRef is dismissed inside a coroutine on the
 * main scope of the given AcDialogTestMsg. The Ref lets that dialog be set after this listener is
 * created.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.ShareUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ShareResultListener(
    val dialog: AcDialogTestMsg,
    val resultRef: Ref.ObjectRef<out Dialog?>
) :
    AdjustHelper.ShareLinkCallback {
    override fun onResult(link: String?, success: Boolean) {

        if (success) {
            // A null link is shared as an empty string.
            ShareUtils.instance.shareText(AppManager.getAppContext(), link.orEmpty(), false)
        }
        // When loadMainScope returns null, no coroutine is launched and the result dialog stays
        // open.
        dialog.loadMainScope()?.launch {
            resultRef.element?.dismiss()
        }
    }
}
