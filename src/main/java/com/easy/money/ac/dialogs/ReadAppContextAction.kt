/*
 * Calls AppManager.getAppContext() and discards the returned context.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager

internal object ReadAppContextAction : () -> Unit {
    override fun invoke() {
        AppManager.getAppContext()
    }
}
