/*
 * Feeds the TV guide screen by loading live TV categories into an observable state holder and
 * building a paged flow of live channels for the selected category. The sort type is kept in the
 * TV guide repository. The paging flow reads the sort type each time the flow is built, so a new
 * sort reaches the list only when the flow is requested again.
 */
package io.norvaza.core.viewmodel.tvguide

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TvGuideViewModel @Inject constructor(
        tvGuideRepository: TvGuideRepository,
        liveTvRepository: LiveTvRepository,
        reminderRepository: ReminderRepository,
        settingsRepository: SettingsRepository
) : AbsTvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository) {

    //----------------------------------------------------------------------------------------------
    // Categories
    //----------------------------------------------------------------------------------------------

    private val _categoriesLiveData by lazy { MutableStateLiveData<List<Category>>() }
    /**
     * Read-only view of the categories; the mutable holder behind it is created on first access.
     */
    val categoriesLiveData: StateLiveData<List<Category>>
        get() = _categoriesLiveData

    fun updateCategories(fetch: Boolean) {
        launchWithSubscription(_categoriesLiveData) {
            // State and error pass through unchanged. The data keeps only enabled categories,
            // ordered by index, and stays null if the loader returned none. For example, indexes
            // 3, 1 (disabled) and 2 become 2, 3.
            liveTvRepository.getLiveTvCategoriesByMergeLoader(fetch).let { result ->
                StatefulData(
                        state = result.state,
                        data = result.data?.filter { it.isEnabled }?.sortedBy { it.index },
                        error = result.error
                )
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // Sorting
    //----------------------------------------------------------------------------------------------

    override fun getSortType() = tvGuideRepository.getTvGuideSortType()

    override fun setSort(sortType: SortType) {
        modificationEvents.value
        tvGuideRepository.setTvGuideSortType(sortType)
    }

    //----------------------------------------------------------------------------------------------
    // Paging
    //----------------------------------------------------------------------------------------------

    override val tvGuidePagingData: Flow<PagingData<LiveTv>>
        get() = category?.let {
            // A new flow is built on every access, with pages of 12 items; with no category
            // selected it is a flow of empty paging data.
            tvGuideRepository.getTvGuideData(it, getSortType(), PagingConfig(pageSize = 12))
        } ?: flowOf(PagingData.empty())
}
