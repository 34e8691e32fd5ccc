/*
 * Backs the sports part of the home section with two data paths: categories for the selector, and
 * the paged events of one chosen category. Both paths go through
 * GetPagingSportEventWithHeadersUseCase. Categories are published on _categoryFlow as Loading and
 * then as the converted result. Events come from invoking the use case with a category.
 * getPositionalDataSource offers a second, repository-backed route to a category's events.
 */
package io.norvaza.core.viewmodel.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase
import io.norvaza.core.paging.home.SportEventPositionalDataSource
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.SportEventUiModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Sports VOD: the enabled sport event categories and the events of one category, with a date
 * header before each new day.
 */
class HomeSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    private val getPagingSportEventWithHeadersUseCase: GetPagingSportEventWithHeadersUseCase,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<SportEvent>(settingsRepository) {

    /**
     * sortType is not passed on. Handing over viewModelScope means the data source's coroutines
     * are cancelled when this view model is cleared.
     */
    override fun getPositionalDataSource(category: Category, sortType: SortType, fetch: Boolean) =
        SportEventPositionalDataSource(sportEventRepository, category, fetch, viewModelScope)

    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> =
        getPagingSportEventWithHeadersUseCase.getCategories(fetch)

    override fun loadCategoriesNew(fetch: Boolean) {
        // Loading is published before the suspend call, so observers see it until the converted
        // result replaces it, whether that result is a success or an error.
        launchWithErrorHandler {
            _categoryFlow.value = BaseFlowStates.Loading
            _categoryFlow.value = loadCategories(fetch).toCategoryFlowState()
        }
    }

    fun loadSportEvents(category: Category): Flow<PagingData<SportEventUiModel>> =
        getPagingSportEventWithHeadersUseCase(category)
}
