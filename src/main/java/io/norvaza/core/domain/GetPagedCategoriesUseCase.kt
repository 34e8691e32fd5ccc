/*
 * Builds a PagingCategory for each category from GetCategoriesUseCase, pairing the category with
 * its own paged item flow from ComplexItemRepository. invoke clears the repository keys first,
 * then fetches the categories and maps each one with the same page size and sort order.
 * getCategories returns the category result without paging.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOn

public class GetPagedCategoriesUseCase<T : Any> @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase<T>,
    private val itemRepository: ComplexItemRepository<T>
) : UseCase() {

    public suspend operator fun invoke(
        pageSize: Int = DEFAULT_PAGE_SIZE,
        fetchCategory: Boolean = true,
        sortType: SortType = SortType.ASC
    ): List<PagingCategory<T>>? {
        itemRepository.clearKeys()
        // Gives null when the category result has no data. An empty list gives an empty result.
        return getCategoriesUseCase(fetchCategory).data
            ?.toPagedCategory(
                pageSize = pageSize,
                sortType = sortType
            )
    }

    public suspend fun getCategories(fetch: Boolean = true): StatefulData<List<Category>> =
        getCategoriesUseCase(fetch)

    /**
     * Each flow is only created here, not collected. Its upstream runs on the io dispatcher with
     * CoroutineUtils.errorHandler in its context.
     */
    private fun List<Category>.toPagedCategory(
        pageSize: Int,
        sortType: SortType
    ): List<PagingCategory<T>> = map { category ->
        PagingCategory(
            category,
            itemRepository.getCategoryComplexRange(
                category,
                PagingConfig(pageSize),
                sortType
            ).flowOn(CoroutineUtils.errorHandler + dispatchers.io)
        )
    }

    public companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
