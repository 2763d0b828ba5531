/*
 * Starts the com.dorrezo.space SDK, gives it the signed-in user id and opens its offerwall at one
 * fixed placement. A tap that comes before the SDK reports itself initialised sets openWhenReady
 * and starts init. onInitSuccess then opens the wall once and clears the flag; onInitFailed clears
 * it without opening. Both results are posted to LiveDataUtils.okSpinInitSuccess.
 */
package com.easy.money.ac.managers.wall

import com.dorrezo.space.Dorrezo
import com.dorrezo.space.model.DorrezoError
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.base.expand.show
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The OkSpin offerwall (banner type 6), served by the com.dorrezo.space SDK: started once its banner type appears
 * (okSpinInitSuccess then tells the More tab), given the user after sign-in, opened from a banner tap.
 */
object OkSpinManager : Dorrezo.DorrezoListener {
    private const val PLACEMENT = "YOUR_DORREZO_PLACEMENT_ID"
    /**
     * Shared between openOfferWall and the init callbacks, with no synchronisation.
     */
    private var openWhenReady = false

    fun initOkSpin() {
        // Returns at once when the SDK already reports itself initialised.
        if (Dorrezo.isInit()) return
        Dorrezo.setListener(this)
        Dorrezo.initSDK(AppManager.getAppContext(), "YOUR_OKSPIN_APP_KEY")
    }

    /** Gives the SDK the signed-in user. */
    fun init() {
        // GlobalScope is used because getUserId suspends; with no signed-in user, no id is set.
        GlobalScope.launch {
            SpManager.getUserId()?.let { Dorrezo.setUserId(it) }
        }
    }

    fun openOfferWall() {
        if (Dorrezo.isInit()) {
            Dorrezo.openOfferWall(AppManager.getAppContext(), PLACEMENT)
        } else {
            openWhenReady = true
            initOkSpin()
        }
    }

    override fun onInitSuccess() {
        coil.network.LogNotifyHelper.debug("OkSpin-onInitSuccess")
        // The user id is set asynchronously, so it may reach the SDK after the pending wall has
        // opened.
        init()
        LiveDataUtils.okSpinInitSuccess.postValue(true)
        if (openWhenReady) {
            openWhenReady = false
            // The flag is cleared before the wall opens, so a later success callback does not open
            // it again.
            Dorrezo.openOfferWall(AppManager.getAppContext(), PLACEMENT)
        }
    }

    override fun onInitFailed(error: DorrezoError?) {
        coil.network.LogNotifyHelper.error("OkSpin-onInitFailed-$error")
        openWhenReady = false
        LiveDataUtils.okSpinInitSuccess.postValue(false)
    }

    override fun onOfferWallOpen(placement: String?) {
        coil.network.LogNotifyHelper.debug("OkSpin-onOfferWallOpen-$placement")
    }

    override fun onOfferWallOpenFailed(placement: String?, error: DorrezoError?) {
        coil.network.LogNotifyHelper.error("OkSpin-onOfferWallOpenFailed-$placement-$error")
        // A null error passes null to show.
        show(error?.msg)
    }

    override fun onOfferWallClose(placement: String?) {
        coil.network.LogNotifyHelper.debug("OkSpin-onOfferWallClose-$placement")
    }
}
