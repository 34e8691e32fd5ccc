/*
 * Defines the partial-update payloads a program row can receive; UpdateInfo carries the newer
 * item's state.
 */
package io.norvaza.tvstartupshow.ui.diffutil

sealed interface ReminderItemPayloads {
    class UpdateInfo(
        val isReminder: Boolean,
        val isLive: Boolean,
        val isEnded: Boolean,
        val leftTime: Long,
        val leftTimeInPercent: Float,
    ) : ReminderItemPayloads
}
