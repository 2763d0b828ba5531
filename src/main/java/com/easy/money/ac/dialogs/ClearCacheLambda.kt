/*
 * When invoked, it launches on the dialog's main scope, clears the cached package names, waits
 * 1000 ms, then passes a success message to show.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.base.expand.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClearCacheLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        val loadingScope = dialog.loadMainScope()
        loadingScope.launch {
            PackageNameUtils.clearCachePackageNames(AppManager.appContext)
            delay(1000)
            show("成功")
        }
    }
}
