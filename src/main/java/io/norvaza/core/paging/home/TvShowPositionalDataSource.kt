/*
 * Supplies one category's TV shows to the positional paging base class, turning each load request
 * into a repository range query of limit items starting at offset.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.CoroutineScope

class TvShowPositionalDataSource(
    private val tvShowRepository: TvShowRepository,
    private val category: Category,
    private val fetch: Boolean,
    viewModelScope: CoroutineScope
): AbsPositionalDataSource<TvShow>(viewModelScope) {
    override suspend fun load(limit: Int, offset: Int, onNext: (List<TvShow>) -> Unit) {
        val result = tvShowRepository.getCategoryTvShowRange(category, limit, offset, fetch)
        // Skips onNext when the repository result has no data.
        result.data?.let {
            onNext(it)
        }
    }
}
