/*
 * Returns one paged item flow for a single category, clearing the repository keys before
 * requesting the range from ItemRepository.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

public class GetPagingItemsByCategoryUseCase<T : Any> @Inject constructor(
    private val itemRepository: ItemRepository<T>
) : UseCase() {
    public suspend operator fun invoke(
        category: Category,
        pageSize: Int,
        sortType: SortType = SortType.ASC
    ): Flow<PagingData<T>> {
        itemRepository.clearKeys()
        return itemRepository.getCategoryRange(
            category,
            PagingConfig(
                pageSize,
                maxSize = pageSize * 3 * 2
            ),
            sortType
        )
    }
}
