/*
 * Holds the event names that the analytics logging functions send to Firebase.
 */
package io.norvaza.analytics

object AnalyticsEvents {

    const val DEVICE_DETAILS = "DEVICE_DETAILS"
    const val PLAYER_DETAILS = "player_details"
}
