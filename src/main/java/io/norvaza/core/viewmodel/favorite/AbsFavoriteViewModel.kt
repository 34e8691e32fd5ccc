/*
 * Defines the shared contract for favorite lists of one Favorable type. Each subclass reports its
 * saved sort order and sort type and builds positional data sources, and setOrder changes the
 * order and returns a fresh source.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Favorable

abstract class AbsFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository), GridViewModel {
    @Deprecated("Use paging 3 instead")
    abstract fun getDataSource(fetch: Boolean, order: SortOrders, sortType: SortType = SortType.ASC): AbsPositionalDataSource<T>

    abstract val order: SortOrders
    /**
     * Ascending unless a subclass overrides it with a stored value.
     */
    open val sortType: SortType
        get() = SortType.ASC

    @Deprecated("Use paging 3 instead")
    abstract fun setOrder(order: SortOrders, sortType: SortType = SortType.ASC): AbsPositionalDataSource<T>
}
