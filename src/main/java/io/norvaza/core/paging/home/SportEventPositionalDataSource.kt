/*
 * Supplies one category's sport events to the positional paging base class; each load forwards its
 * limit, offset and the constructor's fetch flag to the repository range query.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.SportEvent
import kotlinx.coroutines.CoroutineScope

class SportEventPositionalDataSource(
    private val sportEventRepository: SportEventRepository,
    private val category: Category,
    private val fetch: Boolean,
    viewModelScope: CoroutineScope
): AbsPositionalDataSource<SportEvent>(viewModelScope) {
    override suspend fun load(limit: Int, offset: Int, onNext: (List<SportEvent>) -> Unit) {
        val result = sportEventRepository.getCategorySportEventRange(category, limit, offset, fetch)
        // Only a non-null data list reaches onNext; otherwise the call returns without output.
        result.data?.let {
            onNext(it)
        }
    }
}
