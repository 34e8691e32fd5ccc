/*
 * Names a Long pair's first and second values as start and end UTC times.
 */
package io.norvaza.tvguideview.utils

val Pair<Long, Long>.startUtc: Long
    get() = first

val Pair<Long, Long>.endUtc: Long
    get() = second
