/*
 * Tracks the saved search history for one search type at a time and forwards save, delete and
 * clear requests to the history repository. update replaces any earlier subscription with a
 * continuous one for the new type, so searchHistoryData follows the latest type asked for. The
 * write methods launch with the error handler and return nothing to wait on.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithContinuousSubscription
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import javax.inject.Inject
import kotlinx.coroutines.Job

class SearchHistoryViewModel @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Holds the subscription started by the most recent update call. It is null until update first
     * runs.
     */
    private var lastHistoryJob: Job? = null
    private val _searchHistoryData = MutableStateLiveData<List<SearchRequest>>()
    val searchHistoryData: StateLiveData<List<SearchRequest>> get() = _searchHistoryData

    fun update(type: SearchType) {
        // Cancelling first keeps an earlier type's subscription from writing into the same live
        // data as the new one. After update(A) then update(B), only B's history should arrive.
        lastHistoryJob?.cancel()
        // showLoading is false, so switching types does not show a loading state.
        lastHistoryJob = launchWithContinuousSubscription(_searchHistoryData, showLoading = false) {
            searchHistoryRepository.subscribeToSearchHistory(type)
        }
    }

    fun saveSearchRequest(searchRequest: SearchRequest) {
        launchWithErrorHandler {
            searchHistoryRepository.saveSearchRequest(searchRequest)
        }
    }

    fun deleteSearchRequest(searchRequest: SearchRequest) {
        launchWithErrorHandler {
            searchHistoryRepository.deleteSearchRequest(searchRequest)
        }
    }

    /**
     * Removes the history of one category only, while deleteSearchRequest removes a single entry.
     */
    fun clearSearchHistory(searchCategory: SearchType) {
        launchWithErrorHandler {
            searchHistoryRepository.clearSearchCategoryHistory(searchCategory)
        }
    }
}
