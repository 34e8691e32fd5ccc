package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

/**
 * Popular TV show categories for the search screen; the base class keeps the genres.
 */
class SearchTvShowCategoryViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsSearchCategoryViewModel<TvShow>(settingsRepository) {

    override suspend fun loadCategories(fetch: Boolean) = tvShowRepository.getTvShowCategoriesPopular(fetch)
}
