/*
 * Forwards each Firebase data message as an in-app broadcast whose action is the receiver's filter
 * string. Every data entry is copied unchanged into a string extra for PushBroadcastReceiver to
 * read. Token refresh only calls the superclass.
 */
package io.norvaza.tvstartupshow.background.notifications

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.norvaza.tvstartupshow.background.notifications.PushBroadcastReceiver.Companion.PUSH_NOTIFICATION_INTENT_FILTER

class PushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Intent(PUSH_NOTIFICATION_INTENT_FILTER).apply {
            message.data.forEach {
                putExtra(it.key, it.value)
            }
        }.also {
            sendBroadcast(it)
        }
    }
}
