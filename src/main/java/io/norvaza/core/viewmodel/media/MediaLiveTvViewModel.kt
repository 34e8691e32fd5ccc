/*
 * Loads a live TV item's media and its programme guide into two separate state holders. update
 * hands the item holder to launchWithSubscription with the repository's media request.
 * getLiveTvEpg fetches the guide by id, trims its programs to a time window and posts the channel.
 * releasePrograms clears that channel holder.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.between
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.livetv.LiveTv

import java.util.Calendar

import javax.inject.Inject

class MediaLiveTvViewModel @Inject constructor(
		private val liveTvRepository: LiveTvRepository,
		private val tvGuideRepository: TvGuideRepository,
		settingsRepository: SettingsRepository
) : AbsMediaViewModel<LiveTv>(settingsRepository) {

	private val _channelLiveData: MutableStateLiveData<LiveTv> by lazy { MutableStateLiveData<LiveTv>() }

	val channelLiveData: MutableStateLiveData<LiveTv>
		get() = _channelLiveData

	private suspend fun requestMedia(item: LiveTv): StatefulData<LiveTv> = liveTvRepository.getLiveTvMedia(item)

	/**
	 * Each read builds a fresh Calendar at the current time, so repeated reads never share
	 * offsets.
	 */
	private val calendar: Calendar
		get() = Calendar.getInstance()

	fun update(item: LiveTv) {
		launchWithSubscription(_itemLiveData) { requestMedia(item) }
	}

	fun getLiveTvEpg(id: String) = launchWithErrorHandler {
		val programsResponse = tvGuideRepository.getEpgById(id)
		// Only a SUCCESS response with non-null data is posted; any other result leaves
		// channelLiveData unchanged.
		if (programsResponse.state == State.SUCCESS) programsResponse.data?.let { emitPrograms(it) }
	}

	fun releasePrograms() = launchWithErrorHandler { _channelLiveData.postValue(null) }

	// Keeps only programs starting between 12 hours ago and 24 hours from now.
	private fun emitPrograms(liveTv: LiveTv) {
		// Programs with a null start sort first, but the filter below drops them and null entries.
		val programs = liveTv.programs.sortedBy { it?.start }
		val calendarStart = calendar.apply { add(Calendar.HOUR_OF_DAY, START_PROGRAM_TIME) }
		val programStart = calendarStart.time
		// Because calendar is a new instance here, the end is now plus 24 hours, not start plus
		// 24. At 10:00 the window runs from 22:00 the previous day to 10:00 the next day.
		val calendarEnd = calendar.apply { add(Calendar.HOUR_OF_DAY, END_PROGRAM_TIME) }
		val programEnd = calendarEnd.time
		// The comparison with true treats a null from between as outside the window.
		programs.filter { it?.start?.between(programStart, programEnd) == true }.also {
			liveTv.programs.setAll(it)
			_channelLiveData.postValue(StatefulData.success(liveTv))
		}
	}

	companion object {
		private const val START_PROGRAM_TIME = -12
		private const val END_PROGRAM_TIME = 24
	}
}
