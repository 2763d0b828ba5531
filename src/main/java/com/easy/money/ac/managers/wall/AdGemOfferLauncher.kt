/*
 * Ignores repeat launchOffer calls while its one-second job is still active. A call made about 500
 * ms after an accepted one returns early. A call after the delay has finished starts a new job.
 */
package com.easy.money.ac.managers.wall

import android.content.Context
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdGemOfferLauncher {
    /**
     * Holds the last launched job. Its isActive state is the only guard against overlapping
     * launches.
     */
    private var offerJob: Job? = null
    private val enabled = true
    fun launchOffer(context: Context, userId: String?) {
        if (!enabled) {
            return
        }
        // Only one offer job runs at a time
        if (offerJob != null && offerJob!!.isActive) {
            return
        }
        offerJob = GlobalScope.launch(CoroutineName("Adgem-openOffer")) {
            delay(1000)
        }
    }
}
