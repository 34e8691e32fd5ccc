/*
 * Loads one category's movies page by page for the positional paging base class, passing each
 * requested limit and offset straight to the repository along with the fetch flag.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import kotlinx.coroutines.CoroutineScope

class MoviePositionalDataSource(
    private val movieRepository: MovieRepository,
    private val category: Category,
    private val fetch: Boolean,
    viewModelScope: CoroutineScope
): AbsPositionalDataSource<Movie>(viewModelScope) {
    override suspend fun load(limit: Int, offset: Int, onNext: (List<Movie>) -> Unit) {
        val result = movieRepository.getCategoryMovieRange(category, limit, offset, fetch)
        // When the data is null, onNext is not invoked for this request.
        result.data?.let {
            onNext(it)
        }
    }
}
