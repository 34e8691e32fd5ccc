/*
 * Fetches a sport event's details and its media through the repository and publishes the result as
 * a StatefulData into the item LiveData. update runs both requests together, copies the media type
 * and URL onto the details, and merges both requests' states and errors into one result.
 * updateMedia publishes only the media request's result.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import javax.inject.Inject
import kotlinx.coroutines.async

class MediaSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository, settingsRepository: SettingsRepository
) : AbsMediaViewModel<SportEvent>(settingsRepository) {
    suspend fun requestUpdate(item: SportEvent): StatefulData<SportEvent> = sportEventRepository.getSportEventById(item.id)

    suspend fun requestMedia(item: SportEvent): StatefulData<SportEvent> = sportEventRepository.getSportEventMedia(item)

    fun update(item: SportEvent) {
        launchWithSubscription(_itemLiveData, dispatcherIO) {
            // Both requests start before either await, so the wait is that of the slower request
            // rather than the sum of both.
            val sportEventJob = async { requestUpdate(item) }
            val sportEventMediaJob = async { requestMedia(item) }
            val sportEvent = sportEventJob.await()
            val sportEventMedia = sportEventMediaJob.await()
            val list = listOf(sportEvent, sportEventMedia)
            // Details come from the event request, media info from the media request
            val data = sportEvent.data?.apply {
                mediaType = sportEventMedia.data?.mediaType ?: MediaType.UNKNOWN
                mediaUrl = sportEventMedia.data?.mediaUrl
            }
            // A failed media request can affect the merged state and error even when the details
            // loaded.
            val state = getMergedState(list)
            val error = getMergedError(list)
            return@launchWithSubscription StatefulData(state, data, error)
        }
    }

    fun updateMedia(item: SportEvent) {
        launchWithSubscription(_itemLiveData) {
            return@launchWithSubscription requestMedia(item)
        }
    }

}
