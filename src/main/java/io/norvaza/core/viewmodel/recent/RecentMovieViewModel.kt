/*
 * The recent movies list: the generic base class receives both repositories, and this class
 * supplies the movie list and removes one movie by id.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject
import kotlinx.coroutines.Job

class RecentMovieViewModel @Inject constructor(
    settingsRepository: SettingsRepository,
    recentRepository: RecentRepository
) : AbsRecentViewModel<Movie>(recentRepository, settingsRepository) {

    /**
     * The repository's result goes back unchanged, with its state.
     */
    override suspend fun requestRecent(): StatefulData<List<Movie>> = recentRepository.getRecentMovies()

    /**
     * Nothing is reloaded after removal; the returned Job lets callers wait or cancel.
     */
    fun removeRecentMovie(id: String): Job = launchWithErrorHandler {
        recentRepository.removeRecentMovie(id)
    }
}
