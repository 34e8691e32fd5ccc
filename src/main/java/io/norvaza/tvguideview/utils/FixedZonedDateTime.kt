package io.norvaza.tvguideview.utils

import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

internal object FixedZonedDateTime {
    // Falls back to the current instant when the system zone can't be resolved
    fun now(): ZonedDateTime {
        return try {
            ZonedDateTime.now()
        } catch (e: DateTimeException) {
            // In this fallback, times shift by the device's real offset.
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneOffset.UTC)
        }
    }
}
