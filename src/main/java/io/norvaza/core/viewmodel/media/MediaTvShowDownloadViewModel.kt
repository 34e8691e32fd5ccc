/*
 * Loads a downloaded TV show episode for playback by combining the stored show, the episode's
 * media location and subtitles from the remote repository and local storage. Each update method
 * hands a live data holder and a block returning StatefulData to launchWithSubscription: the
 * show-level holder declared here or the item-level holder from the base class. Parallel requests
 * are awaited, then their states and errors are merged into one result. Subtitle lists are joined
 * and deduplicated by language, and the first entry per language wins.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.getSubtitlesFromStorage
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.episodeAt
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Downloadable
import javax.inject.Inject
import kotlinx.coroutines.async

class MediaTvShowDownloadViewModel @Inject constructor(
    private val tvShowDownloadRepository: TvShowDownloadRepository,
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<EpisodeDownload>(settingsRepository) {

    /**
     * Only updateWithTvShow subscribes to this holder; the other update methods use the inherited
     * item holder.
     */
    private val _tvShowLiveData: MutableStateLiveData<TvShowDownload> by lazy { MutableStateLiveData() }
    val tvShowLiveData: StateLiveData<TvShowDownload> get() = _tvShowLiveData

    /**
     * The fetch flag goes straight to the repository: updateWithTvShow passes true and
     * updateDownloaded passes false.
     */
    suspend fun requestUpdate(item: EpisodeDownload, fetch: Boolean): StatefulData<TvShowDownload> {
        return tvShowDownloadRepository.getFullTvShowById(item.tvShowId, fetch)
    }

    suspend fun requestMedia(item: EpisodeDownload): StatefulData<EpisodeDownload> {
        return tvShowDownloadRepository.getEpisodeMedia(item)
    }

    suspend fun requestSubtitles(item: EpisodeDownload): StatefulData<Episode> {
        return tvShowRepository.getEpisodeSubtitles(item)
    }

    private fun requestDownloadedSubtitles(item: Downloadable): List<Subtitles> {
        return getSubtitlesFromStorage(item)
    }

    fun updateWithTvShow(item: EpisodeDownload, fetch: Boolean) {
        launchWithSubscription(_tvShowLiveData, dispatcher = dispatcherIO) {
            // The tv show is always requested with fetching enabled
            val tvShowJob = async { requestUpdate(item, true) }
            val tvShowMediaJob = async { requestMedia(item) }
            val subtitlesJob = async { requestSubtitles(item) }

            // All three requests are already running, so awaiting them in sequence does not make
            // them run one after another.
            val tvShow = tvShowJob.await()
            val episode = tvShowMediaJob.await()
            val subtitles = subtitlesJob.await()

            val results = listOf(tvShow, episode, subtitles)
            val mergedState = results.getMergedState()
            // The matching episode is changed in place inside the show, so the returned show
            // carries the media and subtitles. If the show is null or has no such episode, nothing
            // is changed. Order decides which duplicates survive: with existing [en], remote [en,
            // fr] and downloaded [de], the result is the existing en, then fr, then de.
            tvShow.data?.episodeAt(item.seasonNumber, item.episodeNumber)?.apply {
                // UNKNOWN is used when the media request returned no data.
                mediaType = episode.data?.mediaType ?: MediaType.UNKNOWN
                mediaUrl = episode.data?.mediaUrl
                subtitlesList = (subtitlesList + subtitles.data?.subtitlesList.orEmpty() + requestDownloadedSubtitles(item)).distinctBy { it.language }
            }
            val mergedError = results.getMergedError()

            // The show is returned even when some requests failed, with the merged state and error
            // alongside.
            StatefulData(mergedState, tvShow.data, mergedError)
        }
    }

    fun update(item: EpisodeDownload) {
        launchWithSubscription(_itemLiveData, dispatcher = dispatcherIO) {
            val episodeJob = async { requestMedia(item) }
            val subtitlesJob = async { requestSubtitles(item) }

            val episode = episodeJob.await()
            val subtitles = subtitlesJob.await()

            val results = listOf(episode, subtitles)
            val mergedState = results.getMergedState()
            // Remote subtitles come before downloaded ones, so they win for a shared language. The
            // data is null when the media request returned nothing.
            val data = episode.data?.copy(subtitlesList = (subtitles.data?.subtitlesList.orEmpty() + requestDownloadedSubtitles(item)).distinctBy { it.language })
            val mergedError = results.getMergedError()

            StatefulData(mergedState, data, mergedError)
        }
    }

    fun updateDownloadedSubtitles(item: EpisodeDownload) {
        // Runs synchronously and replaces the whole list, so only subtitles found in storage
        // remain on the item.
        item.subtitlesList = requestDownloadedSubtitles(item)
    }

    fun updateDownloaded(item: EpisodeDownload) {
        // No dispatcher is passed here, unlike the fetching methods.
        launchWithSubscription(_itemLiveData) {
            requestUpdate(item, false).let {
                val (updateState, updateData, updateError) = it

                // first throws NoSuchElementException when the season or episode number is absent.
                // Coordinates are zero-based: season 2, episode 5 gives Coordinates(1, 4).
                val data = updateData
                    ?.seasonsDownload?.first { season -> season.number == item.seasonNumber }
                    ?.episodesDownload?.first { episode -> episode.episodeNumber == item.episodeNumber }
                    ?.let { episode ->
                        episode.copy(
                            subtitlesList = requestDownloadedSubtitles(episode),
                            coordinates = Coordinates(episode.seasonNumber - 1, episode.episodeNumber - 1)
                        )
                    }

                StatefulData(updateState, data, updateError)
            }
        }
    }

    fun updateMedia(item: EpisodeDownload) {
        // Publishes only the media result, with no subtitle merging.
        launchWithSubscription(_itemLiveData) {
            requestMedia(item)
        }
    }

    fun updateDefaultSubtitles(tvShow: TvShow) {
        // No live data receives the outcome; failures go to the error handler.
        launchWithErrorHandler {
            tvShowRepository.updateDefaultSubtitles(tvShow)
        }
    }
}
