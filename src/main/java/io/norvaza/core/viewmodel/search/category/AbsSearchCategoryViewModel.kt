/*
 * Loads categories through a loader each subclass supplies and exposes them, limited to genres, as
 * read-only state live data. update runs loadCategories inside launchWithSubscription against the
 * private mutable live data, so observers of categoryLiveData get the outcome. The load's state
 * and error pass through unchanged, and only the data list is filtered.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Identifiable

abstract class AbsSearchCategoryViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    //----------------------------------------------------------------------------------------------------------------//
    // Properties

    private val _categoryLiveData: MutableStateLiveData<List<Category>> by lazy {
        MutableStateLiveData<List<Category>>()
    }

    /**
     * Exposes the mutable holder under its read-only type, so only this class can post to it.
     */
    val categoryLiveData get(): StateLiveData<List<Category>> = _categoryLiveData

    //----------------------------------------------------------------------------------------------------------------//
    // Protected methods

    protected abstract suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>>

    //----------------------------------------------------------------------------------------------------------------//
    // Public methods

    fun update(fetch: Boolean) {
        launchWithSubscription(_categoryLiveData) {
            // A null data list stays null after the filter, so a failed load keeps its state and
            // error. For example, three categories of which one is a genre give a one-item list.
            val result = loadCategories(fetch)
            // Only genre categories are offered for search
            StatefulData(result.state, result.data?.filter { it.isGenre }, result.error)
        }
    }
}
