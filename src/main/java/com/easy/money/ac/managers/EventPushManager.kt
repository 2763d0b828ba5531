package com.easy.money.ac.managers

import android.app.Activity

/**
 * Events noted while no user was signed in; sign-in sends them, now under the new user.
 */
object EventPushManager {
    val pendingEvents: MutableList<String> = mutableListOf()

    fun dispatchEvents(events: MutableList<String>, activity: Activity) {
        val names = synchronized(events) { events.toList().also { events.clear() } }
        coil.network.LogNotifyHelper.debug("EventPushManager-dispatchEvents:${names.size} from ${activity.javaClass.simpleName}")
        names.forEach { EventManager.sendEvent(it) }
    }
}
