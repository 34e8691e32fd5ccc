/*
 * A length of time with its unit; the Int constructor widens the length to Long.
 */
package io.norvaza.data.entity

import java.util.concurrent.TimeUnit

data class Time(
    val duration: Long,
    val timeUnit: TimeUnit,
) {
    constructor(duration: Int, timeUnit: TimeUnit) : this(duration.toLong(), timeUnit)
}
