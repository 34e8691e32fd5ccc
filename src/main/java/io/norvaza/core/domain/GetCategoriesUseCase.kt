/*
 * Loads categories on the IO dispatcher and keeps only enabled ones, ordered by index, while
 * passing state and error through unchanged.
 */
package io.norvaza.core.domain

import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetCategoriesUseCase<T: Any> @Inject constructor(private val itemRepository: ItemRepository<T>) : UseCase() {
    suspend operator fun invoke(fetch: Boolean = true): StatefulData<List<Category>> {
        return withContext(dispatchers.io) {
            // A null data list stays null, and sortedBy is stable, so equal indexes keep the
            // repository's order.
            itemRepository.getCategories(fetch).let { statefulData ->
                StatefulData(statefulData.state, statefulData.data?.filter { it.isEnabled }?.sortedBy { it.index }, statefulData.error)
            }
        }
    }
}
