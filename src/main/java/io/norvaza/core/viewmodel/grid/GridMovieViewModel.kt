/*
 * Supplies movie data to the shared grid logic in AbsGridViewModel by creating, for each category,
 * a MoviePositionalDataSource backed by MovieRepository.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.MoviePositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class GridMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<Movie>(settingsRepository) {

    /**
     * A new source is built on every call with the category, the fetch flag and viewModelScope, so
     * coroutines it starts there end when the view model is cleared.
     */
    override fun getDataSource(category: Category, fetch: Boolean) =
        MoviePositionalDataSource(
            movieRepository,
            category,
            fetch,
            viewModelScope
        )
}
