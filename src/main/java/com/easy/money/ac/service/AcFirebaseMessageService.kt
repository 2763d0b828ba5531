/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, logging each. When a push carries
 * a data payload, the payload is copied into a HashMap and passed with the notification's title
 * and body to PushManager.handleMap on a GlobalScope coroutine, so handling runs outside this
 * callback. Pushes without data are only logged.
 */
package com.easy.money.ac.service

import coil.network.LogNotifyHelper
import com.easy.money.ac.managers.push.PushManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AcFirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogNotifyHelper.debug("push:From: " + remoteMessage.from)
        if (!remoteMessage.data.isNullOrEmpty()) {
            val data: Map<String, String> = remoteMessage.data
            LogNotifyHelper.debug("push:Message data payload: " + remoteMessage.data)
            var title: String? = null
            var content: String? = null
            // For data-only pushes there is no notification, so title and content reach handleMap
            // as null.
            remoteMessage.notification?.let {
                title = it.title
                content = it.body
            }
            GlobalScope.launch {
                PushManager.handleMap(HashMap<String, String?>(data), title, content, false)
            }
        }
        remoteMessage.notification?.let {
            LogNotifyHelper.debug("push:Message Notification Body: " + it.body)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogNotifyHelper.debug("FCM_token:$token")
    }
}
