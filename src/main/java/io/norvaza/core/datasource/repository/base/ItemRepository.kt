/*
 * Contract for a repository of one item type: it fetches categories, returns paged category and
 * favorite streams, and clears keys.
 */
package io.norvaza.core.datasource.repository.base

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.flow.Flow

interface ItemRepository<T : Any> {

    suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>>

    /**
     * Callers that omit sortType get SortType.ASC. getFavoriteRange has no such default and needs
     * it passed.
     */
    fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType = SortType.ASC
    ): Flow<PagingData<T>>

    suspend fun clearKeys()

    fun getFavoriteRange(order: SortOrders, pagingConfig: PagingConfig, sortType: SortType): Flow<PagingData<T>>
}
