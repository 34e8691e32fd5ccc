/*
 * Adds a paged category query whose sort type is required, unlike getCategoryRange, which defaults
 * it.
 */
package io.norvaza.core.datasource.repository.base

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.flow.Flow

interface ComplexItemRepository<T : Any> : ItemRepository<T> {

    fun getCategoryComplexRange(category: Category, pagingConfig: PagingConfig, sortType: SortType): Flow<PagingData<T>>
}
