/*
 * Supplies a paged flow of favorite items, clearing the repository's keys before the new range is
 * built.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFavoritePagingItemsUseCase<T : Any> @Inject constructor(private val itemRepository: ItemRepository<T>) : UseCase() {
    suspend operator fun invoke(order: SortOrders, pageSize: Int, sortType: SortType = SortType.ASC): Flow<PagingData<T>> {
        // Keys are cleared on every call, before the range is requested; pageSize becomes
        // PagingConfig's page size.
        itemRepository.clearKeys()
        return itemRepository.getFavoriteRange(order, PagingConfig(pageSize = pageSize), sortType)
    }
}
