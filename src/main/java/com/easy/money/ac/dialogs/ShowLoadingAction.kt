/*
 * Shows a loading dialog, then builds a share link for the stored user through AdjustHelper,
 * passing the dialog to ShareResultListener.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ShowLoadingAction(
    private val msg: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // The Ref gives the coroutine and the listener one shared, mutable slot holding the
        // dialog.
        val dialogLoading = Ref.ObjectRef<LoadingDialog?>()
        dialogLoading.element = LoadingDialog(msg.context).also { it.show() }
        // The inner elvis dismisses the dialog when no user is fetched; the outer one dismisses it
        // when there is no scope.
        msg.loadMainScope()?.launch {
            SpManager.fetchUserInfo()?.also { user ->
                AdjustHelper.buildShareLink(
                    user.uid,
                    user.name ?: "",
                    ShareResultListener(msg, dialogLoading)
                )
            } ?: dialogLoading.element?.dismiss()
        } ?: dialogLoading.element?.dismiss()
    }
}
