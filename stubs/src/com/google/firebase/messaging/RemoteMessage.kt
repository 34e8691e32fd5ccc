// Stand-in for com.google.firebase.messaging.RemoteMessage (FCM needs Google Play services): a push message's data, built from a Bundle of strings.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
