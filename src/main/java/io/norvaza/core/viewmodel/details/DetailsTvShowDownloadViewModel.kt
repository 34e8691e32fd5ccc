/*
 * Drives a downloaded TV show's details flow: update loads the full show, and the two toggles
 * change watched marks through the history repository. Each action first clears the state to
 * loading. It then emits one result: the show, the toggled index with its new mark, or an error.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Details of a downloaded TV show (carried as a TvShow) and its watched marks.
 */
class DetailsTvShowDownloadViewModel @Inject constructor(
    private val tvShowDownloadRepository: TvShowDownloadRepository,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<TvShowDownload>(settingsRepository) {

    override fun update(item: TvShowDownload, fetch: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        tvShowDownloadRepository.getFullTvShowById(item.id, fetch).emit {
            INITIAL_STATE.copy(tvShow = it as TvShow)
        }
    }

    fun toggleWatchedEpisode(tvShow: TvShow, seasonIndex: Int, episodeIndex: Int): Job = launchWithErrorHandler {
        emitLoading()
        // looksWatched == true makes a null mark count as not watched, and episodeIndex is passed
        // back as given.
        historyRepository.toggleWatchedEpisode(tvShow, seasonIndex, episodeIndex).emit {
            INITIAL_STATE.copy(
                watchedEpisodeIndex = episodeIndex,
                looksWatchedEpisode = it.looksWatched == true
            )
        }
    }

    fun toggleWatchedSeason(tvShow: TvShow, seasonIndex: Int, isWatched: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        historyRepository.toggleWatchedSeason(tvShow, seasonIndex, isWatched).emit {
            // The emitted mark is the requested isWatched, not a value read back from the
            // repository.
            INITIAL_STATE.copy(watchedSeasonIndex = seasonIndex, looksWatchedSeason = isWatched)
        }
    }
}
