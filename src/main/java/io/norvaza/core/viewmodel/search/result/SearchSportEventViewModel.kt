/*
 * Binds the generic search view model to sport events: each request hook forwards its arguments
 * unchanged to the matching call on the sport event repository and returns that call's result. It
 * also offers a way to turn on mobile data use in the stored settings.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject

class SearchSportEventViewModel @Inject constructor(
        private val sportEventRepository: SportEventRepository,
        settingsRepository: SettingsRepository
) : AbsSearchViewModel<SportEvent>(settingsRepository) {

    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
            sportEventRepository.search(keyword, fetch)

    override suspend fun requestHints(keyword: String, amount: Int) =
            sportEventRepository.loadHints(keyword, amount)

    override suspend fun requestUpdate(items: List<String>, searchKeyword: String, fetch: Boolean) =
            sportEventRepository.updateSearchResult(items, searchKeyword, fetch)

    fun allowMobileDataUsage() {
        // Overwrites the stored choice with no check of the current value.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
