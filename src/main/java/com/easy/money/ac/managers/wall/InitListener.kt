/*
 * Adapts Adjoe's initialization listener to a nullable Boolean callback. It logs and passes false
 * on error and passes true on finish. With a null callback it only logs.
 */
package com.easy.money.ac.managers.wall

import android.util.Log
import io.adjoe.sdk.AdjoeInitialisationListener

class InitListener(private val callback:((Boolean) -> Unit)?) : AdjoeInitialisationListener {

    override fun onInitialisationError(adjoeException: Exception?) {
        coil.network.LogNotifyHelper.error("adjoe-init-error-" + Log.getStackTraceString(adjoeException))
        coil.network.LogNotifyHelper.error("adjoe-init-error2-" + adjoeException?.message)
        callback?.invoke(false)
    }

    override fun onInitialisationFinished() {
        coil.network.LogNotifyHelper.debug("adjoe-init-success-")
        callback?.invoke(true)
    }
}
