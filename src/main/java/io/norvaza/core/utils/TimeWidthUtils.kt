/*
 * Maps time spans to widths in proportion to defaultWidth per defaultTime milliseconds, and builds
 * a list of dates that step by defaultTime from a rounded-down start.
 */
package io.norvaza.core.utils

import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class TimeWidthUtils(val defaultWidth: Int, val defaultTime: Long = 1L) {

    fun getWidth(duration: Long): Int {
        // Example: defaultWidth 100, defaultTime 3600000 and duration 1800000 give 0.5 * 100 = 50,
        // with the fraction truncated toward zero.
        return ((duration / defaultTime.toDouble()) * defaultWidth).toInt()
    }

    fun getWidth(startTime: Long, endTime: Long): Int {
        return getWidth(abs(endTime - startTime))
    }

    fun getWidth(startTime: Date, endTime: Date): Int = getWidth(startTime.time, endTime.time)

    fun createDiscreteTimeList(startTime: Date, length: Int): List<Date> {
        val calendar = Calendar.getInstance().apply { time = startTime }
        calendar.add(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) % TimeUtils.millsToMins(defaultTime)) * -1)

        // This yields length steps after the start, so once startTime is prepended the list holds
        // length + 1 dates.
        val result = List(length) {
            calendar.add(Calendar.MILLISECOND, defaultTime.toInt())
            calendar.time
        }.toMutableList()

        result.add(0, startTime) //Вставляем startTime
        return result
    }
}
