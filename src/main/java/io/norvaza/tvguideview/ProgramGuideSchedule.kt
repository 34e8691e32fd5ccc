/*
 * Describes one guide cell as a half-open span of epoch milliseconds, from startsAtMillis up to
 * but not including endsAtMillis. The cell carries an optional programme and channel. Gap cells
 * all share one id, are never clickable and have no title. Programme cells take their times from
 * Instants converted to epoch milliseconds.
 */
package io.norvaza.tvguideview

import io.norvaza.data.entity.livetv.LiveTv
import org.threeten.bp.Instant

/** One cell of the guide: a programme of a channel, or a gap with no programme data. */
data class ProgramGuideSchedule(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isClickable: Boolean,
    val displayTitle: String?,
    val program: LiveTv.Program?,
    val liveTv: LiveTv?,
    val isGap: Boolean = false
) {
    /**
     * In milliseconds; for example, a cell from 20:00 to 20:30 gives 1 800 000.
     */
    val duration: Long get() = endsAtMillis - startsAtMillis

    /**
     * The end is excluded. With start 1000 and end 2000, now 1999 is current but now 2000 is not,
     * so two cells that touch never both count as current.
     */
    fun isCurrentProgram(now: Long = System.currentTimeMillis()) = now in startsAtMillis until endsAtMillis

    companion object {
        /**
         * Every gap has this id, so the id cannot tell gaps apart.
         */
        private const val GAP_ID = -1L

        fun createGap(startsAtMillis: Long, endsAtMillis: Long, program: LiveTv.Program?, liveTv: LiveTv?) =
            ProgramGuideSchedule(GAP_ID, startsAtMillis, endsAtMillis, false, null, program, liveTv, isGap = true)

        @Suppress("UNUSED_PARAMETER")
        fun createScheduleWithProgram(
            id: Long,
            startTime: Instant,
            endTime: Instant,
            isVisible: Boolean,
            programTitle: String?,
            programRating: Int,
            program: LiveTv.Program,
            liveTv: LiveTv
        ) = ProgramGuideSchedule(id, startTime.toEpochMilli(), endTime.toEpochMilli(), isVisible, programTitle, program, liveTv)
    }
}
