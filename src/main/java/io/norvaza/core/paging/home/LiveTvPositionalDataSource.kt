/*
 * Loads one category's live TV items page by page for the positional paging base class, fetching a
 * limit-sized range from offset in the given sort order.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.CoroutineScope

class LiveTvPositionalDataSource(
    private val liveTvRepository: LiveTvRepository,
    private val category: Category,
    private val sortType: SortType,
    private val fetch: Boolean,
    viewModelScope: CoroutineScope
): AbsPositionalDataSource<LiveTv>(viewModelScope) {
    override suspend fun load(limit: Int, offset: Int, onNext: (List<LiveTv>) -> Unit) {
        val result = liveTvRepository.getCategoryLiveTvRange(category, limit, offset, sortType, fetch)
        // A result with null data skips onNext, so nothing is delivered for that range.
        result.data?.let {
            onNext(it)
        }
    }
}
