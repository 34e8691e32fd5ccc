/*
 * Sends Firebase Analytics events that each carry a single value. Each function logs one event
 * name from AnalyticsEvents, with the given string stored under one key from AnalyticsParams.
 */
package io.norvaza.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

fun logDeviceResolution(resolution: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.DEVICE_DETAILS) {
        param(AnalyticsParams.DEVICE_RESOLUTION, resolution)
    }
}

fun logPlayerName(player: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.PLAYER_DETAILS) {
        param(AnalyticsParams.PLAYER_NAME, player)
    }
}
