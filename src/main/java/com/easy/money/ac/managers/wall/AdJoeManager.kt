/*
 * Opens the Adjoe offerwall, initializing the SDK first when needed, and reports through a Boolean
 * callback whether the offerwall activity was started. When the SDK is not yet initialized,
 * initAndShowOfferwall calls Adjoe.init on a GlobalScope coroutine and wraps its follow-up in an
 * InitListener, so the callback arrives later from the SDK. Once the SDK is initialized, the
 * follow-up calls tryShowOfferwall. When the SDK is already initialized, the result comes back at
 * once.
 */
package com.easy.money.ac.managers.wall

import android.content.Context
import android.content.Intent
import android.util.Log
import com.easy.money.ac.managers.SpManager
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeException
import io.adjoe.sdk.AdjoeNotInitializedException
import io.adjoe.sdk.AdjoeParams
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdJoeManager {


    /**
     * Returns true only after startActivity succeeds. A refusal from canShowOfferwall or any
     * caught exception gives false.
     */
    fun tryShowOfferwall(context: Context): Boolean {

        try {
            val canShowOfferwall = Adjoe.canShowOfferwall(context)
            coil.network.LogNotifyHelper.debug("用户是否能够看到 canShowOfferwall：$canShowOfferwall")
            if (!canShowOfferwall) {
                return false
            }
            var offerwallIntent = Adjoe.getOfferwallIntent(context)
            // This flag lets the offerwall start even when the context is not an Activity.
            offerwallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(offerwallIntent)
            return true

        } catch (notInitialized: AdjoeNotInitializedException) {

            coil.network.LogNotifyHelper.error("打开广告失败：you have not initialized the adjoe SDK")
        } catch (adjoeException: AdjoeException) {

            adjoeException.printStackTrace()
            coil.network.LogNotifyHelper.error("打开广告失败：" + adjoeException.message)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            coil.network.LogNotifyHelper.error("打开广告失败：" + e.message)
        }
        return false
    }


    fun initAndShowOfferwall(context: Context, callback: (Boolean) -> Unit) {

        if (!Adjoe.isInitialized()) {

            // Shared by the SDK listener and the catch block below, so both init success and init
            // failure reach the caller's callback.
            val onInit: (Boolean) -> Unit = { initSuccess ->
                if (initSuccess) {
                    val shown = tryShowOfferwall(context)
                    callback(shown)
                } else {
                    callback(false)
                }
            }

            GlobalScope.launch(CoroutineName("AdJoeManager初始化")) {
                try {
                    val options = Adjoe.Options().setParams(
                        AdjoeParams.Builder().setUaChannel("com.easy.money.ac").build()
                    )
                    (SpManager.getUserId() as String?)?.let { options.setUserId(it) }

                    Adjoe.init(
                        context,
                        "YOUR_ADJOE_SDK_HASH",
                        options,
                        InitListener(onInit)
                    )
                    Adjoe.setOfferwallListener(OfferwallListener2())
                } catch (e: Exception) {
                    e.printStackTrace()
                    coil.network.LogNotifyHelper.error("adjoe-init-error-Exception-" + Log.getStackTraceString(e))
                    coil.network.LogNotifyHelper.error("adjoe-init-error-Exception2-" + e.message)
                    onInit(false)
                }
            }
        } else {
            // Already initialized: the callback runs synchronously on the caller's thread.
            callback(tryShowOfferwall(context))
        }

    }

}
