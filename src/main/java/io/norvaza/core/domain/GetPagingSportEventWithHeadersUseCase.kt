/*
 * Turns a category's paged SportEvent flow into UI models and gives a header to each event whose
 * date differs from the last dated one. invoke does not suspend; it only wraps the repository
 * flow. getCategories keeps only enabled categories, sorted by index, and passes state and error
 * through.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.SportEventUiModel
import io.norvaza.data.entity.category.base.Category
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class GetPagingSportEventWithHeadersUseCase @Inject constructor(
    private val sportEventRepository: SportEventRepository
) : UseCase() {

    public operator fun invoke(
        category: Category,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Flow<PagingData<SportEventUiModel>> =
        sportEventRepository.getCategoryRange(
            category,
            PagingConfig(pageSize)
        ).mapWithDate()

    public suspend fun getCategories(fetch: Boolean = true): StatefulData<List<Category>> =
        sportEventRepository.getSportEventCategoriesByMergeLoader(fetch).let {
            StatefulData(
                it.state,
                it.data?.filter { category -> category.isEnabled }?.sortedBy { category -> category.index },
                it.error
            )
        }

    // Emits a header item whenever the event date differs from the previous one
    private fun Flow<PagingData<SportEvent>>.mapWithDate(): Flow<PagingData<SportEventUiModel>> =
        this.map {
            // Reset for each emitted PagingData, so the first dated event of every new snapshot
            // gets a header.
            var lastDate: Date? = null

            it.map { sportEvent ->
                val date = sportEvent.date
                // Null dates never become headers and leave lastDate unchanged. For example, dates
                // A, A, null, B give header, content, content, header. Date equality compares
                // exact milliseconds.
                if (date != null && date != lastDate) {
                    lastDate = date
                    SportEventUiModel.ContentHeader(date, sportEvent)
                } else {
                    SportEventUiModel.Content(sportEvent)
                }
            }
        }

    public companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
