/*
 * Declares a base grid view model that passes the settings repository up to AbsViewModel,
 * implements GridViewModel, and leaves each subclass to build the paged source for one category.
 */
package io.norvaza.core.viewmodel.grid

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.data.entity.category.base.Category

/**
 * Base of the one-category grids: a positional data source per category.
 */
abstract class AbsGridViewModel<T : Any>(settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository), GridViewModel {

    abstract fun getDataSource(category: Category, fetch: Boolean): AbsPositionalDataSource<T>
}
