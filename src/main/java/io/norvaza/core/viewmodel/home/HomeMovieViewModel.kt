/*
 * Category loads publish Loading and then the mapped result on _categoryFlow. updateNew publishes
 * the paged rows on _categoryWithDataFlow, and loadMovies returns the paged items of one category.
 * Unlike the live TV version, nothing here reads or stores a sort order.
 */
package io.norvaza.core.viewmodel.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetPagedCategoriesUseCase
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.paging.home.MoviePositionalDataSource
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Movies home: the enabled movie categories (spinner), one paged row per category, and the grid
 * of one category.
 */
class HomeMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<Movie>,
    private val getPagedCategoriesUseCase: GetPagedCategoriesUseCase<Movie>,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<Movie>(settingsRepository), GridViewModel {

    /**
     * The value is fixed when the view model is built, so it never changes for this instance.
     */
    override val gridSize: Int = MOVIE_GRID_SIZE

    /**
     * Each call builds a new source bound to viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    override fun getPositionalDataSource(category: Category, sortType: SortType, fetch: Boolean) =
        MoviePositionalDataSource(movieRepository, category, fetch, viewModelScope)

    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> =
        getPagedCategoriesUseCase.getCategories(fetch)

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            _categoryFlow.value = BaseFlowStates.Loading
            // An ERROR result with a non-null cause becomes Error. Anything else becomes Success,
            // with null data turned into an empty list.
            _categoryFlow.value = loadCategories(fetch).toCategoryFlowState()
        }
    }

    /**
     * Publishes one paged row per enabled category; a failed category load publishes no rows.
     */
    fun updateNew(fetch: Boolean = true): Job = launchWithErrorHandler {
        // Because of orEmpty, collectors still get an emission when the use case returns null.
        _categoryWithDataFlow.emit(getPagedCategoriesUseCase(fetchCategory = fetch).orEmpty())
    }

    /**
     * Each call asks the use case for a new flow, paged by gridPageSize; the caller collects it.
     */
    suspend fun loadMovies(category: Category): Flow<PagingData<Movie>> =
        getPagingItemsByCategoryUseCase(category, gridPageSize)

    companion object {
        // Read once, into gridSize, when the view model is built.
        private const val MOVIE_GRID_SIZE = 8
    }
}
