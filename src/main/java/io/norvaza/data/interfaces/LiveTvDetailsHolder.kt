/*
 * An image URL plus a subtitle and a time range, each possibly null.
 */
package io.norvaza.data.interfaces

import java.util.Date

interface LiveTvDetailsHolder {
    val imageUrl: String?
    fun getSubtitle(): String?
    fun getStartTime(): Date?
    fun getEndTime(): Date?
}
