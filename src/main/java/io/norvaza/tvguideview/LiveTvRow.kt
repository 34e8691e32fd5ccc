/*
 * Holds one guide row: channel index, timeline bounds, schedules, and id, title and favorite read
 * through from liveTv.
 */
package io.norvaza.tvguideview

import io.norvaza.data.entity.livetv.LiveTv

data class LiveTvRow(
    val channelIndex: Int,
    val startTimeline: Long,
    val endTimeline: Long,
    val liveTv: LiveTv,
    val schedules: List<ProgramGuideSchedule>
) {
    val id: String get() = liveTv.id
    val title: String get() = liveTv.title
    val isFavorite: Boolean get() = liveTv.isFavorite
}
