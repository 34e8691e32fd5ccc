/*
 * Handles the recently watched live TV channels. The list is requested through the recent
 * repository, and single channels are added or removed. The recentRepository used in these bodies
 * is the one inherited from AbsRecentViewModel, since the constructor parameter here is not
 * declared as a property.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject
import kotlinx.coroutines.Job

class RecentLiveTvViewModel @Inject constructor(
    recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsRecentViewModel<LiveTv>(recentRepository, settingsRepository) {

    /**
     * Overrides the base class's hook for loading recent items, with the items typed as LiveTv.
     */
    override suspend fun requestRecent(): StatefulData<List<LiveTv>> = recentRepository.getRecentLiveTvs()

    /**
     * The player calls this once a channel has been watched for 30 seconds.
     */
    fun addToRecent(liveTv: LiveTv): Job = launchWithErrorHandler {
        recentRepository.addToRecent(liveTv)
    }

    fun removeRecentLiveTv(id: String): Job = launchWithErrorHandler {
        // Only the id is sent. The result is discarded, so no state change is published from here.
        recentRepository.removeRecentLiveTv(id)
    }
}
