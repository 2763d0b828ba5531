/*
 * Logs a debug message when the Adjoe offerwall opens or closes, and ignores the placement
 * argument.
 */
package com.easy.money.ac.managers.wall

import io.adjoe.sdk.AdjoeOfferwallListener

class OfferwallListener2 : AdjoeOfferwallListener {
    override fun onOfferwallOpened(placement: String?) {
        coil.network.LogNotifyHelper.debug("Adjoe-onOfferwallOpened")
    }

    override fun onOfferwallClosed(placement: String?) {
        coil.network.LogNotifyHelper.debug("Adjoe-onOfferwallClosed")
    }

}
