/*
 * Runs keyword searches, hint lookups and refreshes of shown results, and publishes each as state
 * live data that subclasses feed through three request hooks. search records the keyword and posts
 * to the result live data. update later reuses that recorded keyword, so it is meant to follow a
 * search. Hints go to a separate live data, so they never overwrite results. update reorders the
 * refreshed items to match the caller's list and lets updatedData merge old and new data before it
 * posts to the same result live data.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.interfaces.Identifiable

abstract class AbsSearchViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    //----------------------------------------------------------------------------------------------------------------//
    // Properties

    private val _resultLiveData: MutableStateLiveData<List<T>> by lazy { MutableStateLiveData<List<T>>() }
    private val _hintsLiveData: MutableStateLiveData<List<T>> by lazy { MutableStateLiveData<List<T>>() }

    /**
     * Holds the last keyword given to search, and update sends whatever value is held here.
     */
    private var searchKeyword: String = ""

    val resultLiveData get(): StateLiveData<List<T>> = _resultLiveData
    val hintsLiveData get(): StateLiveData<List<T>> = _hintsLiveData

    //----------------------------------------------------------------------------------------------------------------//
    // Overridable methods

    protected abstract suspend fun requestSearch(keyword: String, fetch: Boolean): StatefulData<List<T>>
    protected abstract suspend fun requestHints(keyword: String, amount: Int): StatefulData<List<T>>
    protected abstract suspend fun requestUpdate(items: List<String>, searchKeyword: String, fetch: Boolean): StatefulData<List<T>>
    /**
     * By default only the refreshed list is kept; subclasses override this to carry data over from
     * the items that were shown.
     */
    open fun updatedData(oldData: List<T>, newData: List<T>): List<T> = newData

    //----------------------------------------------------------------------------------------------------------------//
    // Public methods

    fun search(keyword: String, fetch: Boolean) {
        launchWithSubscription(_resultLiveData) {
            // This is set inside the launched block, so the keyword is recorded when the block
            // runs rather than at the call.
            searchKeyword = keyword
            requestSearch(keyword, fetch)
        }
    }
    fun getHints(keyword: String, amount: Int) {
        launchWithSubscription(_hintsLiveData) {
            requestHints(keyword, amount)
        }
    }
    fun update(items: List<T>, fetch: Boolean) {
        launchWithSubscription(_resultLiveData, dispatcherIO, false) {
            // Only ids go to the repository; the full items are kept for updatedData.
            val ids = items.map { it.id }
            val result = requestUpdate(ids, searchKeyword, fetch)
            val sortedData = result.data?.let { data ->
                // Keep the updated items in the order of the given items
                val positionById = listOf(*ids.toTypedArray()).withIndex().associate {
                    it.value to it.index
                }
                // Items are ranked by their index in ids. For example, ids [a, b, c] with
                // refreshed [c, a] become [a, c]. An id missing from ids maps to null, which
                // sortedBy places first.
                val sortedUpdated = data.sortedBy { updatedItem ->
                    positionById[updatedItem.id]
                }
                // The old data here is the items the caller passed, not the live data's previous
                // value.
                updatedData(items, sortedUpdated)
            }
            // State and error pass through, and data stays null when the refresh returned none.
            StatefulData(result.state, sortedData, result.error)
        }
    }
}
