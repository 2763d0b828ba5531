/*
 * Passes the application context and an empty callback to AdJoeManager so it initializes and shows
 * its offerwall.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.wall.AdJoeManager

internal object OfferwallInitAction : () -> Unit {
    override fun invoke() {
        AdJoeManager.initAndShowOfferwall(AppManager.getAppContext()) {

        }
    }
}
