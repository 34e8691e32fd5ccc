/*
 * Loads a list of recent items for a screen. getRecent passes the private live data and a block
 * calling the subclass's requestRecent to launchWithSubscription. Observers read through the
 * read-only resultLiveData view.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.interfaces.Identifiable

abstract class AbsRecentViewModel<T : Identifiable>(
    protected val recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Built lazily, so the backing live data is created on first access through getRecent or
     * resultLiveData.
     */
    private val _resultLiveData by lazy { MutableStateLiveData<List<T>>() }
    val resultLiveData: StateLiveData<List<T>> get() = _resultLiveData

    fun getRecent() {
        launchWithSubscription(_resultLiveData) {
            requestRecent()
        }
    }

    /**
     * Each subclass supplies the actual fetch. Its returned StatefulData is the block's result
     * inside getRecent, and it must be suspend because it runs in that launched coroutine.
     */
    protected abstract suspend fun requestRecent(): StatefulData<List<T>>
}
