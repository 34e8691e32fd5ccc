/*
 * Supplies sport events to the shared grid logic in AbsGridViewModel, one
 * SportEventPositionalDataSource per category, and lets the user opt into loading over mobile
 * data.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.home.SportEventPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject

class GridSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<SportEvent>(settingsRepository) {

    /**
     * Each call builds a fresh source bound to viewModelScope, so coroutines it starts in that
     * scope end when the view model is cleared.
     */
    override fun getDataSource(category: Category, fetch: Boolean): SportEventPositionalDataSource {
        return SportEventPositionalDataSource(sportEventRepository, category, fetch, viewModelScope)
    }

    /**
     * Only writes ALLOW_MOBILE_DATA to the stored setting; any effect on loading depends on the
     * code that reads it.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
