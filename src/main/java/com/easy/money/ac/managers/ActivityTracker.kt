/*
 * Keeps ActivityStack in step with the activity lifecycle. Each created activity is pushed to the
 * front of ActivityStack.activities as a soft reference and removed again when destroyed. The most
 * recently resumed activity replaces ActivityStack.topActivity as a weak reference. Every callback
 * except the save-state one only writes a debug log line besides this.
 */
package com.easy.money.ac.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import coil.network.LogNotifyHelper
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogNotifyHelper.debug("onActivityCreated-${activity.javaClass.simpleName}")
        // Newest first, so the head of the list is the latest created activity.
        ActivityStack.activities.addFirst(SoftReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogNotifyHelper.debug("onActivityDestroyed-${activity.componentName.className}")
        // Matches by the referent. References whose activity was already collected return null, so
        // they never match and stay in the list.
        val find = ActivityStack.activities.find { act -> activity == act.get() }
        find?.let {
            // Clearing first means any other holder of this reference object also sees null.
            it.clear()
            ActivityStack.activities.remove(it)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        LogNotifyHelper.debug("onActivityPaused-${activity.componentName.className}")
    }

    override fun onActivityResumed(activity: Activity) {
        LogNotifyHelper.debug("onActivityResumed-${activity.componentName.className}")
        // The old top reference is cleared before it is replaced, so code still holding it gets
        // null rather than a paused activity.
        ActivityStack.topActivity?.run { clear() }
        ActivityStack.topActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        LogNotifyHelper.debug("onActivityStarted-${activity.componentName.className}")
    }

    override fun onActivityStopped(activity: Activity) {
        LogNotifyHelper.debug("onActivityStopped-${activity.componentName.className}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
