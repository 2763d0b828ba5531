/*
 * Back-press callback that exits the whole app through AppManager, and only when passed true.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.managers.AppManager

object OnBackPressedExit : (Boolean) -> Unit {
    override fun invoke(shouldExit: Boolean) {
        if (shouldExit) {
            AppManager.exitApp()
        }
    }

}
