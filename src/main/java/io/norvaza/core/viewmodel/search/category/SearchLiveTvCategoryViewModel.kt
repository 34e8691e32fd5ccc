package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

/**
 * Popular live TV categories for the search screen; the base class keeps the genres.
 */
class SearchLiveTvCategoryViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsSearchCategoryViewModel<LiveTv>(settingsRepository) {

    override suspend fun loadCategories(fetch: Boolean) = liveTvRepository.getLiveTvCategoriesPopular(fetch)
}
