/*
 * Category loads publish Loading and then the mapped result on _categoryFlow. updateNew publishes
 * paged rows on _categoryWithDataFlow, and loadLiveTvs returns the paged items of one category.
 * Both updateNew and loadLiveTvs write the chosen order to the repository before loading, and
 * sortType reads it back, so an order picked in one call becomes the default for the next.
 */
package io.norvaza.core.viewmodel.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.paging.home.LiveTvPositionalDataSource
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Live TV home: categories, one paged row per category and the grid of one category, all in the
 * A-Z / Z-A order stored in the repository (shared by every screen).
 */
class HomeLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<LiveTv>,
    private val getLiveTvPagedCategoriesUseCase: GetLiveTvPagedCategoriesUseCase,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<LiveTv>(settingsRepository), GridViewModel {

    /**
     * Not cached: each read goes to the repository.
     */
    override val sortType: SortType
        get() = liveTvRepository.liveTvSortType

    /**
     * Builds a new source on each call with the given order and viewModelScope, rather than
     * reading the stored order.
     */
    override fun getPositionalDataSource(category: Category, sortType: SortType, fetch: Boolean) =
        LiveTvPositionalDataSource(liveTvRepository, category, sortType, fetch, viewModelScope)

    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> =
        getLiveTvPagedCategoriesUseCase.getCategories(fetch)

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            _categoryFlow.value = BaseFlowStates.Loading
            // A result in the ERROR state with a non-null cause becomes Error. Any other result
            // becomes Success, with null data replaced by an empty list.
            _categoryFlow.value = loadCategories(fetch).toCategoryFlowState()
        }
    }

    /**
     * Stores sortType, then publishes the rows in that order.
     */
    fun updateNew(sortType: SortType = this.sortType, fetch: Boolean = true): Job = launchWithErrorHandler {
        // The order is stored before the load, so it is kept even if the load then fails.
        liveTvRepository.liveTvSortType = sortType
        // A null result becomes an empty list, so collectors still get an emission.
        _categoryWithDataFlow.emit(
            getLiveTvPagedCategoriesUseCase(fetchCategory = fetch, sortType = sortType).orEmpty()
        )
    }

    /**
     * Writes the order to the repository first, so the rows and this grid share it from then on.
     * Paging uses gridPageSize.
     */
    suspend fun loadLiveTvs(category: Category, sortType: SortType = this.sortType): Flow<PagingData<LiveTv>> {
        liveTvRepository.liveTvSortType = sortType
        return getPagingItemsByCategoryUseCase(category, gridPageSize, sortType)
    }
}
