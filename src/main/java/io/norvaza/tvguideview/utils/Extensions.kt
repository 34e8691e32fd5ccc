/*
 * Helpers that format time, read layout direction and produce an endless tick flow.
 */
package io.norvaza.tvguideview.utils

import android.content.Context
import android.view.View
import android.view.ViewParent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Uses the device time zone; for example, a local time of 14:30 on the 5th gives "05 14:30".
 */
internal fun Long.getTime(): String =
    SimpleDateFormat("dd HH:mm", Locale.US).format(Date(this))

internal fun Context.isLtr(): Boolean =
    this.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_LTR

internal fun ViewParent.isLtr(): Boolean =
    this.layoutDirection == View.LAYOUT_DIRECTION_LTR


/**
 * Emits once after initialDelay and then after each period; it never completes, so the collector
 * must be cancelled.
 */
fun tickerFlow(period: Long, initialDelay: Long = 0): Flow<Unit> = flow {
    delay(initialDelay)
    emit(Unit)

    while (true) {
        delay(period)
        emit(Unit)
    }
}
