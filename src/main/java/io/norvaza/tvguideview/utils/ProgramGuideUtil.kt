package io.norvaza.tvguideview.utils

import io.norvaza.tvguideview.ProgramGuideSchedule
import java.util.concurrent.TimeUnit

object ProgramGuideUtil {

    private val HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)

    private var widthPerHour = 0

    /** The schedule the user clicked last, kept for the screen that reacts to the click. */
    var lastClickedSchedule: ProgramGuideSchedule? = null

    fun setWidthPerHour(widthPerHour: Int) {
        this.widthPerHour = widthPerHour
    }

    fun convertMillisToPixel(millis: Long): Int = (millis * widthPerHour / HOUR_IN_MILLIS).toInt()

    /** Width in pixels of the time span between the two instants. */
    fun convertMillisToPixel(startMillis: Long, endMillis: Long): Int =
        convertMillisToPixel(endMillis - startMillis)

    /** Rounds the time down to a multiple of the given unit, e.g. 14:47 to 14:30 for 30 minutes. */
    fun floorTime(timeMillis: Long, timeUnitMillis: Long): Long = timeMillis - timeMillis % timeUnitMillis
}
