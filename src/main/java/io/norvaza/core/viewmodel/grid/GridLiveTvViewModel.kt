/*
 * Supplies live TV grid sources. Each getDataSource call builds a new LiveTvPositionalDataSource
 * for the category and hands it viewModelScope, which is cancelled when the view model is cleared.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.LiveTvPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

/**
 * The sort order is read when the source is built, so a later change to liveTvSortType reaches
 * only sources made afterwards.
 */
class GridLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<LiveTv>(settingsRepository) {

    /**
     * Channels come in the stored live TV sort order.
     */
    override fun getDataSource(category: Category, fetch: Boolean) =
        LiveTvPositionalDataSource(
            liveTvRepository,
            category,
            liveTvRepository.liveTvSortType,
            fetch,
            viewModelScope
        )
}
