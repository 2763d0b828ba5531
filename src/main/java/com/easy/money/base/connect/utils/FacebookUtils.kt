package com.easy.money.base.connect.utils

import android.app.Activity
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Facebook SDK start-up for the screens that offer a Facebook sign-in.
 */
object FacebookUtils {
    /** Starts the SDK once, with the application context. */
    fun init(context: Context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.applicationContext)
        }
    }

    /** Reports the app's activation from the screen that shows the Facebook sign-in. */
    fun attach(activity: Activity) {
        AppEventsLogger.activateApp(activity.application)
    }
}
