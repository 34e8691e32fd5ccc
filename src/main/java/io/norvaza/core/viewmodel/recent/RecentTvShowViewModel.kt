/*
 * The recent TV shows list: the generic base class receives both repositories, and this class
 * supplies the TV show list and removes one show by id.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject
import kotlinx.coroutines.Job

class RecentTvShowViewModel @Inject constructor(
    recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsRecentViewModel<TvShow>(recentRepository, settingsRepository) {

    /**
     * The repository's result goes back unchanged, with its state.
     */
    override suspend fun requestRecent(): StatefulData<List<TvShow>> = recentRepository.getRecentTvShows()

    /**
     * Nothing is reloaded after removal; the returned Job lets callers wait or cancel.
     */
    fun removeRecentTvShow(id: String): Job = launchWithErrorHandler {
        recentRepository.removeRecentTvShow(id)
    }
}
