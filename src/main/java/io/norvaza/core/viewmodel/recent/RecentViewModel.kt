/*
 * One action for the whole recent history, run as a single job through AbsViewModel's
 * error-handling launcher.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Clears every recent list (movies, TV shows, sport events, live TV).
 */
class RecentViewModel @Inject constructor(
    private val recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * The clears run one after another in this order; an exception from one ends the block and
     * leaves the later lists untouched.
     */
    fun clearAllRecent(): Job = launchWithErrorHandler {
        recentRepository.clearRecentMovies()
        recentRepository.clearRecentTvShows()
        recentRepository.clearRecentSportEvents()
        recentRepository.clearRecentLiveTvs()
    }
}
