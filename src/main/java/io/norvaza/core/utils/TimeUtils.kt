/*
 * Formats durations, dates and time zone offsets for display, and converts between milliseconds,
 * seconds, minutes and hours. getDate parses in UTC, while the DateFormat.format helpers render in
 * the device's default time zone. timeFormat is shared mutable state that callers set to choose
 * 12-hour or 24-hour output in getTimeString. Each formatting call creates its own
 * SimpleDateFormat.
 */
package io.norvaza.core.utils

import android.content.Context
import android.text.format.DateFormat
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.enumes.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object TimeUtils {
    const val TFORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val SPACLESSFORMAT = "yyyyMMddHHmmss"
    const val HYPHENFORMAT = "yyyy-MM-dd"
    const val RETAIL_EXPIRATION_FORMAT = "dd/MM/yyyy HH:mm"
    const val GMT = "GMT"
    private const val EMPTY_STRING = ""
    private const val PLUS = "+"
    private const val MINUS = "-"
    private const val MINUTES = ":00"

    private const val MINS_IN_HOUR = 60
    private const val SECONDS_IN_MIN = 60
    private const val MILLS_IN_SECOND = 1000L
    private const val MILLS_IN_HOUR = 3600000L

    /**
     * These are whole-hour offsets from -12 to 14, 27 values in all, each accepted by
     * getTimeZoneString.
     */
    val timeZones = (-12..14).toList()

    var timeFormat: TimeFormat = SettingsRepository.DEFAULT_TIME_FORMAT

    fun getHourMin(mins: String?): String? {
        mins ?: return null
        // toInt throws NumberFormatException on text that is not a number. For example, "125"
        // gives "2h 5m" and "45" gives "45m".
        val min = mins.toInt()
        val remainder = min % MINS_IN_HOUR
        val minutes = if (remainder != 0) "${remainder}m" else EMPTY_STRING
        return if (min >= MINS_IN_HOUR) "${min / MINS_IN_HOUR}h $minutes" else "${remainder}m"
    }

    fun getHourMin(mills: Long): String {
        // Minutes are truncated, so 7,500,000 ms becomes 125 minutes and gives "2h 5m".
        val min = millsToMins(mills)
        val remainder = min % MINS_IN_HOUR
        val minutes = if (remainder != 0) "${remainder}m" else EMPTY_STRING
        return if (min >= MINS_IN_HOUR) "${min / MINS_IN_HOUR}h $minutes" else "${remainder}m"
    }

    fun getHourMinSec(mills: Long): String {
        // sec holds the total in whole minutes. For example, 125,000 ms is 125 s, under an hour,
        // and gives "02:05". 3,725,000 ms is 3725 s and 62 minutes, and gives "1:02:05".
        val sec: Int = millsToSecond(mills) / MINS_IN_HOUR
        return if (mills < MILLS_IN_HOUR)
            String.format("%02d:%02d", sec, millsToSecond(mills) % MINS_IN_HOUR)
        else String.format(
            "%01d:%02d:%02d",
            sec / MINS_IN_HOUR,
            sec % MINS_IN_HOUR,
            millsToSecond(mills) % MINS_IN_HOUR
        )
    }

    fun getDateStringFromSeconds(sec: Int?): String? {
        return sec?.let { getDateString2(Date(secondToMills(it)))}
    }

    fun getDateFromSeconds(sec : Int?): Date? {
        return sec?.let{Date(it * MILLS_IN_SECOND)}
    }

    fun millsToSecond(mills: Long): Int = (mills / MILLS_IN_SECOND).toInt()

    fun millsToHour(mills: Long): Int = (mills / MILLS_IN_HOUR).toInt()

    fun millsToMins(mills: Long): Int =
        (mills / SECONDS_IN_MIN / MILLS_IN_SECOND).toInt()

    fun getDate(date: String, format: String): Date? {
        // The text is read with the English locale in UTC. SimpleDateFormat.parse throws
        // ParseException when the text does not fit the pattern.
        val simpleDateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.parse(date)
    }

    fun getTimeString(data: Date?) = when (timeFormat) {
        TimeFormat.TWELVE_HOUR -> get12HourString(data)
        else -> get24HourString(data)
    }

    fun getAmPmString(context: Context): String {
        // This follows the device's 24-hour setting rather than timeFormat, and returns the AM or
        // PM marker for the current moment.
        return if (DateFormat.is24HourFormat(context)) "" else SimpleDateFormat(
            "a",
            Locale.US
        ).format(Date())
    }

    private fun get12HourString(data: Date?) =
        data?.let { SimpleDateFormat("hh:mm a", Locale.US).format(it) }

    private fun get24HourString(data: Date?) =
        data?.let { SimpleDateFormat("HH:mm", Locale.US).format(it) }

    fun getDayString(data: Date?) = data?.let { DateFormat.format("dd", it) }

    fun getDateString(data: Date?) = data?.let { DateFormat.format("dd/MM/yyyy", it) }

    fun getDateString2(data: Date?) =
        data?.run { DateFormat.format("MMM dd, yyyy", this) }.toString()
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

    fun getDateString4(data: Date?) = data?.let { DateFormat.format("E, MMM dd", it) }

    fun getTodayDateString(context: Context, data: Date?) = data?.run {
        // One Calendar in the default time zone is reused: it is set first to the given date and
        // then to now. The date counts as today only when both year and day of year match.
        val calThis = Calendar.getInstance()
        calThis.time = data
        val yearThis = calThis.get(Calendar.YEAR)
        val timeThis = calThis.get(Calendar.DAY_OF_YEAR)

        calThis.time = Date(getCurrentTime())
        val yearNow = calThis.get(Calendar.YEAR)
        val timeNow = calThis.get(Calendar.DAY_OF_YEAR)

        if (yearThis == yearNow && timeThis == timeNow)
            "${context.getString(R.string.today)}, ${getDateString2(data)}"
        else
            getDateString2(data)
    }

    fun getTimeZone(timezone: String): TimeZone = TimeZone.getTimeZone(timezone) ?: TimeZone.getDefault()
    fun getTimeZone(timezone: Int): TimeZone = TimeZone.getTimeZone(getTimeZoneString(timezone)) ?: TimeZone.getDefault()

    /**
     * For example, 5 gives "GMT+05:00", -3 gives "GMT-03:00" and 11 gives "GMT+11:00". 0 is
     * treated as positive.
     */
    fun getTimeZoneString(timezone: Int) = GMT +

            (if (timezone >= 0) PLUS else MINUS) +
            (if (abs(timezone) <= 9) "0" else EMPTY_STRING) +
            abs(timezone) +
            MINUTES

    fun getTimeZoneInteger(timeZone: TimeZone): Int =
        (timeZone.rawOffset / MILLS_IN_HOUR).toInt()

    fun getLocalTimeZone() = getTimeZoneInteger(TimeZone.getDefault())

    fun getCurrentTime() = System.currentTimeMillis()

    fun hoursToMills(hours: Int) = hours * MILLS_IN_HOUR

    fun minsToMills(mins: Int) = mins * SECONDS_IN_MIN * MILLS_IN_SECOND

    /**
     * Multiplying by a Long constant widens the Int, so the millisecond result does not overflow
     * Int.
     */
    fun secondToMills(sec: Int) = sec * MILLS_IN_SECOND
}
