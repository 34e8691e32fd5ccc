/*
 * Binds the recent-items flow to sport events by fetching them from the recent repository. It also
 * adds actions that clear the whole list, remove one event by id, or set the mobile network
 * setting to allow mobile data. Clearing and removal run in coroutines launched with the error
 * handler.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject
import kotlinx.coroutines.Job

class RecentSportEventViewModel @Inject constructor(
    recentRepository: RecentRepository,
    settingsRepository: SettingsRepository,
) : AbsRecentViewModel<SportEvent>(recentRepository, settingsRepository) {

    override suspend fun requestRecent(): StatefulData<List<SportEvent>> =
        recentRepository.getRecentSportEvents()

    /**
     * A plain property write on the settings repository, so it runs synchronously with no
     * coroutine.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * Returns the launched Job so a caller can join it, for example to reload with getRecent only
     * after the clear finishes.
     */
    fun clearRecentSportEvents(): Job =
        launchWithErrorHandler {
            recentRepository.clearRecentSportEvents()
        }

    fun removeRecentSportEvent(id: String): Job =
        launchWithErrorHandler {
            recentRepository.removeRecentSportEvent(id)
        }
}
