package io.norvaza.data

import io.norvaza.data.interfaces.ProgramInfoUiHolder
import java.util.Date

/**
 * One program of a channel as the program lists show it. id is the channel's id; reminderId is
 * set while the program has a reminder. The live state and the time left are taken from the clock
 * when the item is made.
 */
data class ProgramUi(
    val id: String,
    val liveTvTitle: String,
    val imageUrl: String?,
    val programTitle: String?,
    val programDescription: String?,
    override val startTime: Date?,
    override val stopTime: Date?,
    val isOnCatchup: Boolean,
    val pack: String?,
    val reminderId: String? = null,
) : ProgramInfoUiHolder {

    private val now = System.currentTimeMillis()

    val isReminder: Boolean
        get() = reminderId != null

    val isLive: Boolean = startTime != null && stopTime != null && now in startTime.time..stopTime.time

    val isEnded: Boolean = (stopTime?.time ?: 0L) < now

    /**
     * Milliseconds until the program ends, 0 once it has ended.
     */
    val leftTime: Long = ((stopTime?.time ?: 0L) - now).coerceAtLeast(0L)

    /**
     * Percent of the program already shown, from 0 to 100.
     */
    val leftTimeInPercent: Float = if (startTime != null && stopTime != null && stopTime.time > startTime.time) {
        ((now - startTime.time).toFloat() / (stopTime.time - startTime.time) * 100f).coerceIn(0f, 100f)
    } else 0f

    var expanded: Boolean = false
}
