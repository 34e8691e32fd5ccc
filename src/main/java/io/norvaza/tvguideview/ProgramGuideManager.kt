package io.norvaza.tvguideview

import android.text.SpannedString
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.map
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvguideview.utils.FixedZonedDateTime
import io.norvaza.tvguideview.utils.ProgramGuideUtil
import io.norvaza.tvguideview.utils.endUtc
import io.norvaza.tvguideview.utils.startUtc
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ProgramGuideManager {

	/**
	 * A listener that can be used to get notified of changes in a [ProgramGuideManager] object.
	 */
	interface Listener {

		/** Listen for time range updates. See [getTotalTableTimeRange]. */
		fun onTimeRangeUpdated()

		/** Listen for hard schedules updates. See [submitData] with soft update false. */
		fun onSchedulesUpdated()

		/** Listen for soft schedules updates. See [submitData] with soft update true. */
		fun onSchedulesSoftUpdated()
	}

	val listeners = mutableListOf<Listener>()

	internal var tvGuideLifecycle: Lifecycle? = null

	/**
	 * The start time of the available guide.
	 */
	private var startUtcMillis: Long = 0

	/**
	 * The end time of the available guide.
	 */
	private var endUtcMillis: Long = 0

	/** The start and end times of the entire program guide table.
	 * It is the entire list of data that this class contains. */
	val totalTableTimeRange: Pair<Long, Long>
		get() = Pair(startUtcMillis, endUtcMillis)

	/**
	 * The start and end time of the visible data that the user sees due to scrolling.
	 * [visibleTableTimeRange] is <= [totalTableTimeRange].
	 */
	var fromUtcMillis: Long = 0L
		private set
	var toUtcMillis: Long = 0L
		private set

	/** From the visible start to the end of the guide. See [fromUtcMillis] and [endUtcMillis]. */
	val visibleTableTimeRange: Pair<Long, Long>
		get() = Pair(fromUtcMillis, endUtcMillis)

	private val channels = mutableListOf<ProgramGuideChannel>()

	private val channelEntriesMap: MutableMap<String, List<ProgramGuideSchedule>> = LinkedHashMap()

	/** Only the visible channels. */
	val liveTvs: List<ProgramGuideChannel>
		get() = channels

	/** Get total channels count. */
	val channelCount
		get() = channels.size

	/**
	 * Updates the necessary time ranges from the given time range.
	 */
	internal fun updateInitialTimeRange(timeRange: Pair<Long, Long>) {
		startUtcMillis = timeRange.startUtc
		// The table end only grows here; the start is always overwritten.
		if (timeRange.endUtc > endUtcMillis) {
			endUtcMillis = timeRange.endUtc
		}
		setTimeRange(timeRange.startUtc, timeRange.endUtc)
	}

	/**
	 * Update time range to show only 36 hours of data, from the nearest half hour to now.
	 * This means that the user will only be able to scroll into the future by 36 hours.
	 */
	private fun updateTimeRange() {
		// Keeps the width of the visible window. Example: now 14:47 floors to 14:30, so the table
		// runs to 02:30 two days on and the view starts at 14:30.
		val duration = toUtcMillis - fromUtcMillis
		startUtcMillis = ProgramGuideUtil.floorTime(
			System.currentTimeMillis(),
			TimeUnit.MINUTES.toMillis(30)
		)
		endUtcMillis = startUtcMillis + TimeUnit.HOURS.toMillis(36)
		setTimeRange(startUtcMillis, startUtcMillis + duration)
	}

	private fun normalizedSchedules(
		entries: MutableList<ProgramGuideSchedule>
	): List<ProgramGuideSchedule> {
		// Cut-off 17 minutes before the 36-hour end. With a start of 12:00 the cut-off is 23:43
		// the next day.
		val programGuideSchedulesEndUtc = startUtcMillis +
				TimeUnit.HOURS.toMillis(36) -
				TimeUnit.MINUTES.toMillis(17)
		// A channel with no schedules becomes one gap spanning the whole table, so every row has
		// at least one entry.
		if (entries.isEmpty()) {
			CrashlyticsUtils.log("${entries::class.simpleName} updateChannelsTimeRange empty entries")

			entries += ProgramGuideSchedule.createGap(
				startsAtMillis = startUtcMillis,
				endsAtMillis = endUtcMillis,
				program = LiveTv.Program("", "", null, null),
				liveTv = LiveTv("", "")
			)
		} else {
			checkTimelines(
				entries = entries,
				timelineStartsAtMillis = startUtcMillis,
				timelineEndsAtMillis = programGuideSchedulesEndUtc
			)
			entries.removeAll { schedule ->
				schedule.startsAtMillis > programGuideSchedulesEndUtc
			}

			// Runs right to left: pad right, pad left, close or fill gaps between entries, then
			// drop or fix short entries.
			checkForShortPrograms(entriesAdjusting(checkPadLeft(checkPadRight(entries))))
		}
		return entries
	}

	/**
	 * If schedules end before the end of the timeline, we need to add a gap to fill the timeline.
	 */
	private fun checkPadRight(
		entries: MutableList<ProgramGuideSchedule>
	): MutableList<ProgramGuideSchedule> {
		val lastEntry = entries.lastOrNull()
		if (lastEntry != null && endUtcMillis <= lastEntry.endsAtMillis) {
			// Long.MAX_VALUE marks an open end; it is replaced by a gap that ends at endUtcMillis.
			if (lastEntry.endsAtMillis == Long.MAX_VALUE) {

				// Drop it and create a properly fixed end time entry instead

				entries.removeAt(entries.size - 1)
				entries.add(
					ProgramGuideSchedule.createGap(
						startsAtMillis = lastEntry.startsAtMillis,
						endsAtMillis = endUtcMillis,
						program = lastEntry.program,
						liveTv = lastEntry.liveTv
					)
				)
			}
		} else {
			val gapStartsAtMillis = lastEntry?.endsAtMillis ?: startUtcMillis
			entries.add(
				ProgramGuideSchedule.createGap(
					startsAtMillis = gapStartsAtMillis,
					endsAtMillis = endUtcMillis,
					program = lastEntry?.program ?: LiveTv.Program("", "", null, null),
					liveTv = lastEntry?.liveTv ?: LiveTv("", "")
				)
			)
		}
		return entries
	}

	/**
	 * If schedules start after the start of the timeline, we need to add a gap to fill the
	 * timeline.
	 */
	private fun checkPadLeft(
		entries: MutableList<ProgramGuideSchedule>
	): MutableList<ProgramGuideSchedule> {
		val firstEntry = entries.firstOrNull()
		val lastEntry = entries.lastOrNull() // For default program info.
		if (firstEntry == null || startUtcMillis < firstEntry.startsAtMillis) {
			entries.add(
				0, ProgramGuideSchedule.createGap(
					startsAtMillis = startUtcMillis,
					endsAtMillis = firstEntry?.startsAtMillis ?: endUtcMillis,
					program = lastEntry?.program,
					liveTv = lastEntry?.liveTv
				)
			)
		} else if (firstEntry.startsAtMillis <= 0) {

			// Drop it and create a properly fixed start time entry instead

			entries.removeAt(0)
			entries.add(
				0, ProgramGuideSchedule.createGap(
					startsAtMillis = startUtcMillis,
					endsAtMillis = firstEntry.endsAtMillis,
					program = lastEntry?.program ?: LiveTv.Program("", "", null, null),
					liveTv = lastEntry?.liveTv ?: LiveTv("", "")
				)
			)
		}
		return entries
	}

	/**
	 * Checks schedules to see if they are out of range of the preferred [timelineStartsAtMillis]
	 * and [timelineEndsAtMillis], and clips or removes them.
	 */
	private fun checkTimelines(
		entries: MutableList<ProgramGuideSchedule>,
		timelineStartsAtMillis: Long,
		timelineEndsAtMillis: Long
	) {
		with(entries.listIterator()) {
			while (hasNext()) {
				val entry = next()
				// Entries that only touch a timeline edge are kept, since both checks are strict.
				if (entry.endsAtMillis < timelineStartsAtMillis ||
					entry.startsAtMillis > timelineEndsAtMillis
				) {
					remove()
				} else if (entry.startsAtMillis < timelineStartsAtMillis &&
					entry.endsAtMillis > timelineEndsAtMillis
				) {
					set(
						entry.copy(
							startsAtMillis = timelineStartsAtMillis,
							endsAtMillis = timelineEndsAtMillis
						)
					)
				} else if (entry.startsAtMillis < timelineStartsAtMillis) {
					set(entry.copy(startsAtMillis = timelineStartsAtMillis))
				} else if (entry.endsAtMillis > timelineEndsAtMillis) {
					set(entry.copy(endsAtMillis = timelineEndsAtMillis))
				}
			}
		}
	}

	/**
	 * Closes gaps shorter than [MAX_UNACCOUNTED_TIME_BEFORE_GAP] between consecutive schedules
	 * by extending the earlier one, and inserts a gap entry for longer ones.
	 */
	private fun entriesAdjusting(
		entries: MutableList<ProgramGuideSchedule>
	): MutableList<ProgramGuideSchedule> {
		with(entries.listIterator()) {
			while (hasNext()) {
				val current = next()
				if (!hasNext()) continue

				val after = entries[nextIndex()]

				// A negative difference means an overlap, which also lands here and pulls the
				// earlier end back. Example: current ends 10:00 and the next starts 10:10, so
				// current is extended to 10:10; if the next starts at 10:20, a 10:00 to 10:20 gap
				// is inserted.
				if (after.startsAtMillis - current.endsAtMillis < MAX_UNACCOUNTED_TIME_BEFORE_GAP) {
					set(current.copy(endsAtMillis = after.startsAtMillis))
				} else {
					// The iterator inserts before the element that next() returns, so the
					// following next() yields `after`, not the new gap.
					add(
						ProgramGuideSchedule.createGap(
							startsAtMillis = current.endsAtMillis,
							endsAtMillis = after.startsAtMillis,
							program = current.program ?: LiveTv.Program("", "", null, null),
							liveTv = current.liveTv ?: LiveTv("", "")
						)
					)
				}
			}
		}
		return entries
	}

	/**
	 * Removes schedules shorter than [ENTRY_MIN_DURATION] and moves the start of the following
	 * schedule accordingly; a too short last schedule is extended instead.
	 */
	private fun checkForShortPrograms(
		entries: MutableList<ProgramGuideSchedule>
	): MutableList<ProgramGuideSchedule> {
		var extendedPreviousEntryBy = 0L
		with(entries.listIterator()) {
			while (hasNext()) {
				val originalEntry = next()
				val duration = originalEntry.endsAtMillis -
						(originalEntry.startsAtMillis + extendedPreviousEntryBy)

				// The last schedule is kept and lasts at least ENTRY_MIN_DURATION. Example: 23:59
				// to 00:00 becomes 23:59 to 00:01.
				if (!hasNext() &&
					(extendedPreviousEntryBy > 0 || duration < ENTRY_MIN_DURATION)
				) {
					Timber.d("The last schedule (${originalEntry.program}) has been extended because it was too short.")
					set(
						originalEntry.copy(
							startsAtMillis = originalEntry.startsAtMillis + extendedPreviousEntryBy,
							endsAtMillis = maxOf(
								originalEntry.startsAtMillis + ENTRY_MIN_DURATION,
								originalEntry.endsAtMillis
							),
							program = originalEntry.program,
							liveTv = originalEntry.liveTv
						)
					)
				} else if (duration < ENTRY_MIN_DURATION) {
					remove()
					// This is the removed schedule's duration with its sign flipped; a later
					// schedule is shifted only while this value is above zero.
					extendedPreviousEntryBy =
						(originalEntry.startsAtMillis + extendedPreviousEntryBy) -
								originalEntry.endsAtMillis
				} else if (extendedPreviousEntryBy != 0L) {
					Timber.d("The schedule ${originalEntry.program} has been shortened because the previous schedule had to be extended.")
					set(
						originalEntry.copy(
							startsAtMillis = originalEntry.startsAtMillis + extendedPreviousEntryBy,
							program = originalEntry.program,
							liveTv = originalEntry.liveTv
						)
					)
					extendedPreviousEntryBy = 0
				}
			}
		}

		return entries
	}

	/**
	 * Move to the given time. Returns true if the given time differs from the current
	 * visible start.
	 */
	internal fun jumpTo(timeMillis: Long): Boolean {
		val moveMillis = timeMillis - fromUtcMillis
		shiftTime(moveMillis)
		return moveMillis != 0L
	}

	/**
	 * Move the time range by a certain amount of milliseconds.
	 */
	internal fun shiftTime(timeMillisToScroll: Long) {
		var newStartTime = fromUtcMillis + timeMillisToScroll
		var newEndTime = toUtcMillis + timeMillisToScroll
		// Clamps the start first and then the end. The window keeps its width unless it is wider
		// than the table, in which case the start can end up before startUtcMillis.
		if (newStartTime < startUtcMillis) {
			newEndTime += startUtcMillis - newStartTime
			newStartTime = startUtcMillis
		}
		if (newEndTime > endUtcMillis) {
			newStartTime -= newEndTime - endUtcMillis
			newEndTime = endUtcMillis
		}
		setTimeRange(newStartTime, newEndTime)
	}

	/** How much time we have shifted from the [startUtcMillis]. */
	internal val shiftedTime: Long
		get() = fromUtcMillis - startUtcMillis

	internal fun getStartTime(): Long = startUtcMillis

	internal fun getEndTime(): Long = endUtcMillis

	private fun setTimeRange(fromUtcMillis: Long, toUtcMillis: Long) {
		// Listeners are notified only on an actual change.
		if (this.fromUtcMillis == fromUtcMillis && this.toUtcMillis == toUtcMillis) {
			return
		}
		this.fromUtcMillis = fromUtcMillis
		this.toUtcMillis = toUtcMillis
		notifyTimeRangeUpdated()
	}

	/**
	 * getValue throws for an unknown channel id, and the list access throws for an index out of
	 * range.
	 */
	internal fun getScheduleForChannelIdAndIndex(
		channelId: String,
		index: Int
	) = channelEntriesMap.getValue(channelId)[index]

	fun getSchedules(channelId: String) = channelEntriesMap[channelId]

	internal fun getProgramIndexAtTime(channelId: String?, time: Long): Int {
		val entries = channelEntriesMap[channelId]
		entries?.indices?.forEach { index ->
			val entryAtIndex = entries[index]
			// Half-open interval: a program ending exactly at `time` does not match. Returns -1
			// for an unknown channel or no match.
			if (entryAtIndex.startsAtMillis <= time && time < entryAtIndex.endsAtMillis) {
				return index
			}
		}
		return -1
	}

	internal fun getSchedulesCount(channelId: String) = channelEntriesMap[channelId]?.size ?: 0

	private fun notifyTimeRangeUpdated() {
		listeners.forEach { listener -> listener.onTimeRangeUpdated() }
	}

	private fun notifySchedulesUpdated() {
		listeners.forEach { listener -> listener.onSchedulesUpdated() }
	}

	private fun notifySchedulesSoftUpdated() {
		listeners.forEach { listener -> listener.onSchedulesSoftUpdated() }
	}

	fun getChannel(channelIndex: Int): ProgramGuideChannel? =
		if (channelIndex in channels.indices) {
			channels[channelIndex]
		} else {
			null
		}

	fun getCurrentPlayingChannel(): ProgramGuideChannel? =
		channels.firstOrNull { programGuideChannel -> programGuideChannel.isPlaying }

	fun updateCurrentPlayingChannel(id: String) {
		// At most one channel is marked as playing afterwards; an unknown id leaves none marked.
		channels.forEach { programGuideChannel ->
			programGuideChannel.isPlaying = false
		}
		val currentChannel = channels.firstOrNull { programGuideChannel ->
			programGuideChannel.id == id
		}
		currentChannel?.isPlaying = true
	}

	fun getCurrentProgram(specificChannelId: String? = null): ProgramGuideSchedule? {
		val firstChannel = channels.firstOrNull() ?: return null

		var previousProgram: ProgramGuideSchedule? = null

		// Whole-second precision.
		val timeNow = FixedZonedDateTime.now().toEpochSecond() * 1000
		val key = specificChannelId ?: firstChannel.id
		val schedules = channelEntriesMap[key]

		schedules?.forEach { program ->
			val programStartMillis = program.startsAtMillis
			val programEndMillis = program.endsAtMillis

			// Returns the program strictly around now; otherwise the last program started before
			// now in list order. Without channels it returns null; without an id it uses the first
			// channel.
			if (programStartMillis < timeNow) {
				if (programEndMillis > timeNow) {
					return program
				}
				previousProgram = program
			}
		}

		return previousProgram
	}

	fun getChannelIndex(channelId: String): Int? {
		val currentIndex = channels.indexOfFirst { programGuideChannel ->
			programGuideChannel.id == channelId
		}
		return if (currentIndex < 0) null
		else currentIndex
	}

	internal var pagingSchedules : PagingData<LiveTvRow>? = null

	fun submitData(
		lifecycle: Lifecycle,
		pagingData: PagingData<List<ProgramGuideSchedule>>,
		isSoftUpdate: Boolean
	) {
		this.tvGuideLifecycle = lifecycle
		// The map lambda runs lazily, only when pages are collected, so it runs after the clear()
		// calls below and refills channels and channelEntriesMap page by page.
		this.pagingSchedules = pagingData.map { schedules ->
			val programGuideSchedule = schedules.firstOrNull()
			val liveTv = programGuideSchedule?.liveTv ?: LiveTv("", "No info")

			val programGuideChannel = SimpleChannel(
				id = liveTv.id,
				name = SpannedString(liveTv.title),
				imageUrl = liveTv.imageUrl,
				serialNumber = channelCount + 1,
				liveTv = liveTv
			)

			channels.add(programGuideChannel)
			channelEntriesMap[liveTv.id] = normalizedSchedules(schedules.toMutableList())

			// channelCount is read after the add, so it equals the number just given to this
			// channel. The row gets the schedules as submitted; the normalized copy is kept only
			// in channelEntriesMap.
			LiveTvRow(channelCount, startUtcMillis, endUtcMillis, liveTv, schedules)
		}

		channels.clear()
		channelEntriesMap.clear()

		if (!isSoftUpdate) {
			updateTimeRange()
			notifySchedulesUpdated()
		} else {
			notifySchedulesSoftUpdated()
		}
	}


	companion object {
		/** Drop program time which is less than 2 minutes */
		internal val ENTRY_MIN_DURATION = TimeUnit.MINUTES.toMillis(2)
		private val MAX_UNACCOUNTED_TIME_BEFORE_GAP = TimeUnit.MINUTES.toMillis(15)
	}

}
