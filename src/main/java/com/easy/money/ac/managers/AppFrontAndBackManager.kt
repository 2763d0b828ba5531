package com.easy.money.ac.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.SoftReference

/**
 * Tells its listeners when the app comes to the front (onSuccess) and goes to the back (onFailure),
 * by counting started activities.
 */
object AppFrontAndBackManager : Application.ActivityLifecycleCallbacks {
    val listeners: MutableList<SoftReference<UpdateCallback>> = java.util.Collections.synchronizedList(ArrayList())

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.toList().forEach { it.get()?.onSuccess() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) listeners.toList().forEach { it.get()?.onFailure() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
