/*
 * Dismisses the shared loading dialog; updateLoadingOnMain first switches to Dispatchers.Main, so
 * callers on any dispatcher can use it.
 */
package com.easy.money.ac.dialogs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun updateLoadingOnMain(
    dialogLoading: Ref.ObjectRef<LoadingDialog?>
) {
    withContext(Dispatchers.Main) {
        updateLoadingDialog(dialogLoading)
    }
}

/** Closes the loading dialog the share flow shows. */
internal fun updateLoadingDialog(dialogLoading: Ref.ObjectRef<LoadingDialog?>) {
    // Nothing happens when the slot holds null.
    dialogLoading.element?.dismiss()
}
