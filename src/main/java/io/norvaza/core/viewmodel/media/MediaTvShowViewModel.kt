/*
 * Loads an episode's playback data for a TV show screen through TvShowRepository and exposes the
 * results as state live data. Each update method starts its requests inside
 * launchWithSubscription, runs independent requests concurrently with async and waits for all of
 * them. It then folds their StatefulData results into one value with a merged state and a merged
 * error. Full-show results go to tvShowLiveData, while episode-only results go to _itemLiveData,
 * which comes from AbsMediaViewModel.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.copy
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.episodeAt
import javax.inject.Inject
import kotlinx.coroutines.async

class MediaTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<Episode>(settingsRepository) {

    /**
     * Backing holder created lazily on first access; outside code reads it only through the
     * read-only tvShowLiveData view.
     */
    private val _tvShowLiveData by lazy { MutableStateLiveData<TvShow>() }
    val tvShowLiveData: StateLiveData<TvShow> get() = _tvShowLiveData

    suspend fun requestUpdate(item: Episode, fetch: Boolean): StatefulData<TvShow> {
        return tvShowRepository.getFullTvShowById(item.tvShowId)
    }

    suspend fun requestMedia(item: Episode): StatefulData<Episode> {
        return tvShowRepository.getEpisodeMedia(item)
    }

    suspend fun requestSubtitles(item: Episode): StatefulData<Episode> {
        return tvShowRepository.getEpisodeSubtitles(item)
    }

    /**
     * Fetches the full show, the episode's media and its subtitles in parallel, then writes the
     * media and subtitles into the matching episode inside the fetched show.
     */
    fun updateWithTvShow(item: Episode, fetch: Boolean) {
        launchWithSubscription(_tvShowLiveData, dispatcherIO) {
            val updateDataDefer = async { requestUpdate(item, true) }
            val mediaDataDefer = async { requestMedia(item) }
            val subtitlesDataDefer = async { requestSubtitles(item) }

            val updateData = updateDataDefer.await()
            val mediaData = mediaDataDefer.await()
            val subtitlesData = subtitlesDataDefer.await()

            val dataList = listOf(updateData, mediaData, subtitlesData)

            StatefulData(
                state = dataList.getMergedState(),
                data = updateData.data?.also { it.episodeAt(item.seasonNumber, item.episodeNumber)?.let { episode ->
                    episode.mediaType = mediaData.data?.mediaType ?: MediaType.UNKNOWN
                    // If the show has no episode at the item's season and episode, say season 2
                    // episode 5, these writes are skipped and the show is emitted unchanged;
                    // missing media data gives the UNKNOWN type and an empty subtitle list.
                    episode.mediaUrl = mediaData.data?.mediaUrl
                    episode.subtitlesList = subtitlesData.data?.subtitlesList ?: emptyList()
                }},
                error = dataList.getMergedError()
            )
        }
    }

    fun update(item: Episode) {
        launchWithSubscription(_itemLiveData, dispatcherIO) {
            val mediaDataDefer = async { requestMedia(item) }
            val subtitlesDataDefer = async { requestSubtitles(item) }

            val mediaData = mediaDataDefer.await()
            val subtitlesData = subtitlesDataDefer.await()

            val dataList = listOf(mediaData, subtitlesData)

            // Episode data is built from the media result with the subtitles attached, so if the
            // media request has no data the emitted data is null even when subtitles loaded.
            StatefulData(
                state = dataList.getMergedState(),
                data = mediaData.data?.copy(subtitlesData.data?.subtitlesList ?: emptyList()),
                error = dataList.getMergedError()
            )
        }
    }

    fun updateMedia(item: Episode) {
        // Only media is requested, and no dispatcher is passed here, unlike in update.
        launchWithSubscription(_itemLiveData) {
            requestMedia(item)
        }
    }

    fun updateDefaultSubtitles(tvShow: TvShow) {
        launchWithErrorHandler {
            tvShowRepository.updateDefaultSubtitles(tvShow)
        }
    }
}
