/*
 * Derives watch progress in milliseconds from history records and turns show-history data into the
 * mapper's HistoryData.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.response.history.TvShowHistoryItem

/**
 * Stored seconds win and are converted to milliseconds. Without them, a non-null watched value
 * returns the full duration, and anything else, including a null receiver, returns 0.
 */
fun io.norvaza.data.response.history.HistoryData?.getProgress(duration: Long): Long = this
    ?.seconds
    ?.let { TimeUtils.secondToMills(it) } ?: if (this?.watched != null) {
    duration
} else {
    0L
}

fun TvShowHistoryItem.Data?.getProgress(duration: Long): Long = this
    ?.seconds
    ?.let { TimeUtils.secondToMills(it) } ?: if (this?.watched != null) {
    duration
} else {
    0L
}

/**
 * Returns null if season, episode or looksWatched is missing.
 */
fun TvShowHistoryItem.Data.map(): HistoryData? {
    val season = this.season ?: return null
    val episode = this.episode ?: return null
    val watched = this.looksWatched ?: return null
    return HistoryData(season, episode, watched)
}
