package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * TV show details with seasons and episodes, and the watched marks of an episode or a whole
 * season.
 */
class DetailsTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<TvShow>(settingsRepository) {

    override fun update(item: TvShow, fetch: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        tvShowRepository.getFullTvShowDetailsById(item.id, fetch).emit {
            INITIAL_STATE.copy(tvShow = it)
        }
    }

    /**
     * Flips the episode's watched mark (in tvShow too); the state reports the episode index within
     * its season and the new mark.
     */
    fun toggleWatchedEpisode(tvShow: TvShow, seasonIndex: Int, episodeIndex: Int): Job = launchWithErrorHandler {
        emitLoading()
        historyRepository.toggleWatchedEpisode(tvShow, seasonIndex, episodeIndex).emit {
            INITIAL_STATE.copy(
                watchedEpisodeIndex = episodeIndex,
                looksWatchedEpisode = it.looksWatched == true
            )
        }
    }

    /**
     * Marks every episode of the season watched (isWatched) or not.
     */
    fun toggleWatchedSeason(tvShow: TvShow, seasonIndex: Int, isWatched: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        historyRepository.toggleWatchedSeason(tvShow, seasonIndex, isWatched).emit {
            INITIAL_STATE.copy(watchedSeasonIndex = seasonIndex, looksWatchedSeason = isWatched)
        }
    }
}
