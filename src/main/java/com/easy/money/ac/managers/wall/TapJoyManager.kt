/*
 * Drives a Tapjoy offer-wall placement. openOfferWall throttles calls, connects the SDK when
 * needed, and reaches showPlacement either directly or via TapJoyConnectListener after connecting.
 * showPlacement reuses or fetches the placement, then shows it or requests content. This object is
 * the placement listener, so onContentReady shows requested content only when showWhenReady is
 * set. Shared state is the cached placement plus two volatile flags written from coroutines and
 * SDK callbacks.
 */
package com.easy.money.ac.managers.wall

import android.app.Activity
import com.easy.money.base.expand.show
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import java.util.Hashtable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TapJoyManager : TJPlacementListener {
    /**
     * Returns the object itself, for callers that expect an accessor.
     */
    val instance: TapJoyManager get() = this
    /**
     * Kept between calls, so content loaded earlier, such as after a dismiss, can be shown without
     * a new request.
     */
    private var placement: TJPlacement? = null
    /**
     * True for one second after each accepted openOfferWall call. A coroutine clears it, hence
     * volatile.
     */
    @Volatile
    private var offerWallOpening = false
    /**
     * Tells onContentReady whether to display content as soon as it loads. It is false when
     * preloading and after a dismiss.
     */
    @Volatile
    private var showWhenReady = false
    private val enabled = true

    /**
     * showNow only gates the cached path: content already loaded is shown only when showNow is
     * true, otherwise it is kept for later.
     */
    internal fun showPlacement(activity: Activity, userId: String?, showNow: Boolean) {
        try {
            if (enabled) {
                Tapjoy.setUserID(userId)
                Tapjoy.setActivity(activity)
                coil.network.LogNotifyHelper.debug("TapJoyManager-placement-isContentReady:${placement?.isContentReady}" + ",showNow:$showNow")
                if (placement?.isContentReady == true) {
                    if (showNow) {
                        placement?.showContent()
                    }
                } else {
                    // With no ready cached placement, the placement is fetched by name with this
                    // object as listener. If it is already ready it is shown now. Otherwise
                    // requestContent leads to onContentReady, which checks showWhenReady.
                    placement = Tapjoy.getPlacement("easymoney_wall_one", this)
                    if (placement?.isContentReady == true) {
                        placement?.showContent()
                    } else {
                        placement?.requestContent()
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception from the SDK calls is printed and swallowed, so callers get no failure
            // signal.
            exception.printStackTrace()
        }
    }

    fun openOfferWall(activity: Activity, userId: String?, preloading: Boolean) {
        if (!enabled) {
            return
        }
        // Example: a call at 0 ms proceeds, one at 500 ms returns here, and one at 1200 ms
        // proceeds after the timer has cleared the flag.
        if (offerWallOpening) {
            return
        }
        offerWallOpening = true
        GlobalScope.launch {
            delay(1000)
            offerWallOpening = false
        }
        GlobalScope.launch{
            if (!enabled) {
                return@launch
            }
            // Set before any request, so a later onContentReady on another thread sees whether to
            // show.
            showWhenReady = !preloading
            val version = Tapjoy.getVersion()
            coil.network.LogNotifyHelper.debug("TapJoyManager-Tapjoy-version:$version" + ",showNow:$showWhenReady")
            if (Tapjoy.isConnected()) {
                showPlacement(activity, userId, !preloading)
            } else {
                // When not connected, the SDK connects with these flags. TapJoyConnectListener
                // continues to showPlacement on success.
                val connectFlags = Hashtable<String, Any?>()
                // Keep SDK logging off
                connectFlags["TJC_OPTION_ENABLE_LOGGING"] = false
                // Set the user ID
                connectFlags.put("TJC_OPTION_USER_ID", userId)

                Tapjoy.connect(
                    activity.applicationContext,
                    "YOUR_TAPJOY_SDK_KEY",
                    connectFlags,
                    TapJoyConnectListener(activity, userId, preloading)
                )
            }
        }
    }

    override fun onClick(placement: TJPlacement?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onClick-,name:${placement?.name}")
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onContentDismiss-Called when the content is dismissed.,name:${placement?.name}")
        // Clearing the flag before requesting preloads the next wall silently. The next
        // showPlacement call then finds it ready in the cached path.
        showWhenReady = false
        placement?.requestContent()
    }

    override fun onContentReady(placement: TJPlacement?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onContentReady-Called when the content is actually available to display,name:${placement?.name}")
        if (showWhenReady && placement != null) {
            placement.showContent()
        }
    }

    override fun onContentShow(placement: TJPlacement?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onContentShow-Called when the content is showed.,name:${placement?.name}")
    }

    override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onPurchaseRequest-,name:${placement?.name},p2:${productId}")
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        coil.network.LogNotifyHelper.error("TapJoyManager-onRequestFailure-Called when there was a problem during connecting Tapjoy servers,name:${placement?.name},error-code:${error?.code},msg:${error?.message}")
        // The raw error code and message are passed to show.
        show("error-code:${error?.code},msg:${error?.message}")
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onRequestSuccess-Called when the SDK has made contact with Tapjoy's servers. It does not necessarily mean that any content is available,name:${placement?.name}")
        // Success only means the servers answered. When no content is available, the user is told
        // through show.
        if (placement?.isContentAvailable == true) {
            coil.network.LogNotifyHelper.debug("TapJoyManager-onRequestSuccess-isContentAvailable:true" + ",name:" + placement?.name)
        } else {
            coil.network.LogNotifyHelper.debug("TapJoyManager-onRequestSuccess-isContentAvailable:false" + ",name:" + placement?.name)
            show("no data")
        }
    }

    override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
        coil.network.LogNotifyHelper.debug("TapJoyManager-onRewardRequest-,name:${placement?.name},p1:${request?.requestId},p2:${itemId},p3:${quantity}")
    }

}
