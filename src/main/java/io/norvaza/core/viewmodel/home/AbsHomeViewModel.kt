/*
 * Serves as the base for home view models that show a list of categories, each with its own
 * pageable content. Two routes exist side by side. The deprecated update path loads categories,
 * keeps the enabled ones ordered by index, pairs each with a PositionalDataSource, and publishes
 * the result through a StateLiveData. The newer route is left to subclasses through
 * loadCategoriesNew, while this class exposes the category state flows they use.
 */
package io.norvaza.core.viewmodel.home

import androidx.paging.PositionalDataSource
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.MutableComplexPagingFlow
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Identifiable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class AbsHomeViewModel<T : Identifiable>(settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository) {

    /**
     * Starts at InitialState; subclasses can advance it, while callers see only the read-only
     * StateFlow.
     */
    protected val _categoryFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val categoryFlow: StateFlow<BaseFlowStates> = _categoryFlow

    /**
     * Backed by the MutableComplexPagingFlow delegate; the public getter wraps it with
     * asSharedFlow, so callers cannot emit into it.
     */
    protected val _categoryWithDataFlow: MutableSharedFlow<List<PagingCategory<T>>> by MutableComplexPagingFlow()
    val categoryWithDataFlow: SharedFlow<List<PagingCategory<T>>>
        get() = _categoryWithDataFlow.asSharedFlow()

    /**
     * Created lazily, on first use by update or categoryLiveData.
     */
    @Deprecated("Just remove after full switch to paging 3")
    private val _categoryLiveData: MutableStateLiveData<List<PagedCategory<T>>> by lazy { MutableStateLiveData() }

    @Deprecated("Just remove after full switch to paging 3")
    val categoryLiveData: StateLiveData<List<PagedCategory<T>>>
        get() = _categoryLiveData

    open val sortType = SortType.ASC

    @Deprecated("Use paging 3 instead")
    abstract fun getPositionalDataSource(
        category: Category,
        sortType: SortType = SortType.ASC,
        fetch: Boolean
    ): PositionalDataSource<T>

    @Deprecated("Just remove after full switch to paging 3")
    protected abstract suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>>

    abstract fun loadCategoriesNew(fetch: Boolean)

    @Deprecated("Use newUpdate instead")
    fun update(fetch: Boolean, sortType: SortType = SortType.ASC) {
        // Runs on dispatcherIO and posts the resulting StatefulData to the live data.
        launchWithSubscription(_categoryLiveData, dispatcherIO) {
            // State and error pass through unchanged, and a null list stays null. Disabled
            // categories are dropped before sorting, so categories with index 2, 0 (disabled) and
            // 1 become the categories with index 1 and 2, each wrapped with its own data source.
            loadCategories(fetch).let { data ->
                StatefulData(
                    data.state,
                    data.data?.filter { it.isEnabled }
                        ?.sortedBy { it.index }
                        ?.toPagedCategory(fetch, sortType),
                    data.error
                )
            }
        }
    }

    /**
     * Builds one data source per category, using the same fetch flag and sort type for each.
     */
    @Deprecated("Use paging 3 analogue")
    private fun List<Category>.toPagedCategory(
        fetch: Boolean,
        sortType: SortType = SortType.ASC
    ): List<PagedCategory<T>> =
        map { PagedCategory(it, getPositionalDataSource(it, sortType, fetch)) }

    /**
     * Pairs a category with the data source that pages its items.
     */
    @Deprecated("Use paging 3 analogue")
    data class PagedCategory<T : Any>(
        val category: Category,
        val dataSource: PositionalDataSource<T>
    )
}
