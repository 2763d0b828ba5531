/*
 * Dismisses the loading dialog held inside the mutable reference holder.
 */
package com.easy.money.ac.dialogs

import kotlin.jvm.internal.Ref

suspend fun dismissLoadingDialog(dialogLoading: Ref.ObjectRef<LoadingDialog>) {
    dialogLoading.element.dismiss()
}
