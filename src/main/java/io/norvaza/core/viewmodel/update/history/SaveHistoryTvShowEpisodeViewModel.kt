/*
 * Records episode playback progress, and records which episode of a show was watched last. Both
 * are done through coroutines started by launchWithErrorHandler. The two methods are independent,
 * and either can be called alone.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Saves an episode's playback progress, and which episode of its show was watched last.
 */
class SaveHistoryTvShowEpisodeViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Sends the progress and makes the episode the show's one to resume.
     */
    fun saveHistory(episode: Episode): Job = launchWithErrorHandler {
        // Both writes share one NonCancellable block, so cancelling the scope does not stop them.
        // They run in order, so if updateProgress throws, the recent episode is not updated.
        withContext(NonCancellable) {
            historyRepository.updateProgress(episode)
            tvShowRepository.updateTvShowRecentEpisode(episode)
        }
    }

    fun saveLastWatchedEpisode(tvShow: TvShow, episode: Episode): Job = launchWithErrorHandler {
        // Counts the episodes of the episode's season in the show. For example, if season 2 holds
        // 10 episodes, episode 4 gives LastWatchedEpisode(2, 10, 4). If no season matches, or that
        // season's episodes are null, the count is 0.
        val episodesInSeason = tvShow.seasons.firstOrNull { it.number == episode.seasonNumber }?.episodes?.size ?: 0
        // Unlike saveHistory, this write has no NonCancellable guard, so cancelling the scope can
        // stop it.
        tvShowRepository.updateTvShowLastWatchedEpisode(
            tvShow.id,
            LastWatchedEpisode(episode.seasonNumber, episodesInSeason, episode.episodeNumber)
        )
    }
}
