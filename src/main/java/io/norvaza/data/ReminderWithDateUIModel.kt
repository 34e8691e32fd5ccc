package io.norvaza.data

import io.norvaza.data.interfaces.ProgramInfoUiHolder
import java.util.Calendar
import java.util.Date

/**
 * A row of the reminder list: a date header or a reminder.
 */
sealed class ReminderWithDateUIModel {

    /**
     * Two headers are equal when their times fall on the same calendar day.
     */
    class ReminderDate(val startTime: Date) : ReminderWithDateUIModel() {

        private val day: Int
            get() = Calendar.getInstance().run {
                time = startTime
                get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR)
            }

        override fun equals(other: Any?): Boolean = other is ReminderDate && other.day == day

        override fun hashCode(): Int = day
    }

    /**
     * isLive is taken from the clock when the item is made.
     */
    data class ReminderUi(
        val id: String,
        val liveTvId: String,
        val liveTvTitle: String,
        val imageUrl: String?,
        val programTitle: String?,
        val programDescription: String?,
        override val startTime: Date?,
        override val stopTime: Date?,
        val isLive: Boolean = System.currentTimeMillis().let {
            startTime != null && stopTime != null && it in startTime.time..stopTime.time
        },
    ) : ReminderWithDateUIModel(), ProgramInfoUiHolder
}
