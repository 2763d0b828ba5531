/*
 * Receives the Tapjoy connect result from TapJoyManager.openOfferWall. On success it continues to
 * showPlacement with showNow as the inverse of preloading. On failure it logs and reports an error
 * through show.
 */
package com.easy.money.ac.managers.wall

import android.app.Activity
import com.easy.money.base.expand.show
import com.tapjoy.TJConnectListener

class TapJoyConnectListener(
    val activity: Activity,
    val userId: String?,
    val preloading: Boolean
) : TJConnectListener {
    override fun onConnectFailure() {
        coil.network.LogNotifyHelper.error("TapJoyManager-onConnectFailure")
        show("Task init error please try again")
    }

    override fun onConnectSuccess() {
        TapJoyManager.showPlacement(activity, userId, !preloading)
    }
}
