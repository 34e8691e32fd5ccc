/*
 * Serves the TV show home screen with categories, one row of shows per category, and a paged grid
 * for a single category. Categories come from the paged categories use case and reach the UI
 * through _categoryFlow as Loading followed by the converted result. updateNew pushes the list of
 * categories with their data into _categoryWithDataFlow. loadTvShows pages one category's shows
 * through the items-by-category use case, sized by gridPageSize.
 */
package io.norvaza.core.viewmodel.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetPagedCategoriesUseCase
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.paging.home.TvShowPositionalDataSource
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * TV shows home: the enabled TV show categories (spinner), one paged row per category, and the grid
 * of one category.
 */
class HomeTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<TvShow>,
    private val getPagedCategoriesUseCase: GetPagedCategoriesUseCase<TvShow>,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<TvShow>(settingsRepository), GridViewModel {

    /**
     * Fixed at eight through TV_SHOW_GRID_SIZE; this is the value the GridViewModel contract asks
     * for.
     */
    override val gridSize: Int = TV_SHOW_GRID_SIZE

    /**
     * The sort type is dropped here. viewModelScope ties the data source's coroutines to the
     * lifetime of this view model.
     */
    override fun getPositionalDataSource(category: Category, sortType: SortType, fetch: Boolean) =
        TvShowPositionalDataSource(tvShowRepository, category, fetch, viewModelScope)

    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> =
        getPagedCategoriesUseCase.getCategories(fetch)

    override fun loadCategoriesNew(fetch: Boolean) {
        // Publishes Loading first and then the result of the same use case that loadCategories
        // wraps, so both category paths share one source.
        launchWithErrorHandler {
            _categoryFlow.value = BaseFlowStates.Loading
            _categoryFlow.value = loadCategories(fetch).toCategoryFlowState()
        }
    }

    /**
     * Publishes one paged row per enabled category; a failed category load publishes no rows.
     */
    fun updateNew(fetch: Boolean = true): Job = launchWithErrorHandler {
        // fetch is forwarded as fetchCategory. orEmpty turns a null result into an empty list, so
        // collectors always receive a list.
        _categoryWithDataFlow.emit(getPagedCategoriesUseCase(fetchCategory = fetch).orEmpty())
    }

    /**
     * Unlike the sport events variant, this is a suspend function and has to be called from a
     * coroutine.
     */
    suspend fun loadTvShows(category: Category): Flow<PagingData<TvShow>> =
        getPagingItemsByCategoryUseCase(category, gridPageSize)

    companion object {
        private const val TV_SHOW_GRID_SIZE = 8
    }
}
