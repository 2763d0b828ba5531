package com.easy.money.ac.managers.wall

import android.app.Activity
import com.easy.money.base.expand.show
import com.ironsource.mediationsdk.IronSource

/**
 * The ironSource offerwall (banner type 4): started once its banner type appears, opened from a banner tap.
 */
object IronSourceManager : IronSource.OfferwallListener {
    val instance: IronSourceManager get() = this

    fun initSdk(activity: Activity) {
        IronSource.setOfferwallListener(this)
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY")
    }

    /** Binds the SDK to the page that opens the wall (starting it if need be), then opens the wall. */
    fun showWall(activity: Activity) {
        initSdk(activity)
        IronSource.showOfferwall()
    }

    override fun onOfferwallOpened() {
        coil.network.LogNotifyHelper.debug("IronSource-onOfferwallOpened")
    }

    override fun onOfferwallShowFailed(reason: String?) {
        coil.network.LogNotifyHelper.error("IronSource-onOfferwallShowFailed-$reason")
        show(reason)
    }

    override fun onOfferwallClosed() {
        coil.network.LogNotifyHelper.debug("IronSource-onOfferwallClosed")
    }
}
