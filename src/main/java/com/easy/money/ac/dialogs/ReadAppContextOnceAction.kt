/*
 * Calls AppManager.getAppContext() and discards the returned context.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager

internal object ReadAppContextOnceAction: () -> Unit {
    override fun invoke() {
        AppManager.getAppContext()
    }
}
