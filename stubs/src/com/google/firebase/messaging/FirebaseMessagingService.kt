// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (FCM needs Google Play services): a plain Service; nothing delivers messages or tokens to it but a caller.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {
    }

    open fun onMessageReceived(message: RemoteMessage) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
