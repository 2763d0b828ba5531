package com.easy.money.ac.managers

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.easy.money.ac.tripartite.adjust.event.AdjustAttributionListener
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.ac.tripartite.adjust.event.AdjustLifecycleCallbacks

/**
 * What AppManager.initContext gives Adjust: start() starts the SDK with the attribution listener,
 * reports every activity's resume and pause, and makes this AdjustHelper's context; getToken() is
 * the signed-in user the attribution report waits for.
 */
class AppManagerInitContext(val application: Application) {

    suspend fun getToken(): String? = SpManager.getUserId()

    fun start() {
        val config = AdjustConfig(application, APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setOnAttributionChangedListener(AdjustAttributionListener)
        Adjust.onCreate(config)
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        AdjustHelper.appContext = this
    }

    companion object {
        /** Placeholder: the app's Adjust token is not in the source. */
        const val APP_TOKEN = "YOURAPPTOKEN"
    }
}
