// Stand-in for com.google.firebase.messaging.FirebaseMessaging (FCM needs Google Play services): gives the device's messaging token, a fixed one, as a finished task (the Play task stand-in).
package com.google.firebase.messaging

import com.google.android.play.core.tasks.Task

class FirebaseMessaging private constructor() {

    val token: Task<String> = Task("stand-in-device-token")

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseMessaging()
    }
}
