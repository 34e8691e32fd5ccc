/*
 * Holds two immutable boolean flags, one for the player and one for reminders, compared by value.
 */
package io.norvaza.data.entity.features

data class FeatureFlags(
    val playerFlag: Boolean,
    val reminderFlag: Boolean,
)
