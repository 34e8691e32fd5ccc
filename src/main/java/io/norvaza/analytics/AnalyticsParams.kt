/*
 * Holds the parameter keys that go with those Firebase Analytics events.
 */
package io.norvaza.analytics

object AnalyticsParams {

    const val DEVICE_RESOLUTION = "DEVICE_RESOLUTION"
    const val PLAYER_NAME = "player_name"
}
