/*
 * Supplies TV show data to the shared grid logic in AbsGridViewModel by creating, for each
 * category, a TvShowPositionalDataSource backed by TvShowRepository.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.home.TvShowPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class GridTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<TvShow>(settingsRepository) {

    /**
     * A new source is built on every call with the category, the fetch flag and viewModelScope, so
     * coroutines it starts there end when the view model is cleared.
     */
    override fun getDataSource(category: Category, fetch: Boolean) =
        TvShowPositionalDataSource(
            tvShowRepository,
            category,
            fetch,
            viewModelScope
        )
}
