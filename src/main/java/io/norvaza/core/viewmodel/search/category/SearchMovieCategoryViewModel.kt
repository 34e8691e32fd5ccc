package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

/**
 * Popular movie categories for the search screen; the base class keeps the genres.
 */
class SearchMovieCategoryViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsSearchCategoryViewModel<Movie>(settingsRepository) {

    override suspend fun loadCategories(fetch: Boolean) = movieRepository.getMovieCategoriesPopular(fetch)
}
