/*
 * Turns live TV categories into one paged item flow per category. invoke clears the repository's
 * keys, loads the filtered and sorted categories through GetCategoriesUseCase, then maps each
 * category to a PagingCategory that holds its own complex range, using the shared page size and
 * sort type.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject

class GetLiveTvPagedCategoriesUseCase @Inject constructor(private val getCategoriesUseCase: GetCategoriesUseCase<LiveTv>,
                                                          private val itemRepository: ComplexItemRepository<LiveTv>)
    : UseCase() {

    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }

    suspend operator fun invoke(pageSize: Int = DEFAULT_PAGE_SIZE, fetchCategory: Boolean = true, sortType: SortType = SortType.ASC)
            : List<PagingCategory<LiveTv>>? {
        itemRepository.clearKeys()
        // When the category data is null, the result is null rather than an empty list.
        return getCategoriesUseCase(fetchCategory).data?.toPagedCategory(pageSize, sortType)
    }

    /**
     * Returns the same filtered and sorted categories without clearing keys or building paged
     * ranges.
     */
    suspend fun getCategories(fetch: Boolean = true) = getCategoriesUseCase(fetch)

    private fun List<Category>.toPagedCategory(pageSize: Int, sortType: SortType): List<PagingCategory<LiveTv>> =
            map { category ->
                PagingCategory(category, itemRepository.getCategoryComplexRange(category, PagingConfig(pageSize = pageSize), sortType))
            }
}
