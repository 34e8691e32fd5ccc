/*
 * Searches movies by routing the three search hooks to the movie repository, passing the keyword,
 * fetch flag, hint amount and refreshed ids through unchanged. It keeps the base updatedData, so a
 * refresh publishes the repository's movies reordered to match the shown list.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class SearchMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsSearchViewModel<Movie>(settingsRepository) {

    //----------------------------------------------------------------------------------------------------------------//
    // Protected methods

    override suspend fun requestSearch(keyword: String, fetch: Boolean) = movieRepository
        .search(keyword, fetch)
    override suspend fun requestHints(keyword: String, amount: Int) = movieRepository.loadHints(keyword, amount)

    /**
     * items holds the shown movies' ids, and searchKeyword is the keyword last given to search.
     */
    override suspend fun requestUpdate(items: List<String>, searchKeyword: String, fetch: Boolean) = movieRepository
        .updateSearchResult(items, searchKeyword, fetch)
}
