package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.interfaces.Favorable
import kotlinx.coroutines.Job

/**
 * Adds an item to or removes it from the favorites; subclasses pass it to the repository.
 */
abstract class AbsUpdateFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    protected abstract suspend fun requestAddingToFavorite(item: T)

    protected abstract suspend fun requestRemovingFromFavorite(item: T)

    /**
     * item carries its current state: a favorite is removed, any other item is added.
     */
    fun toggleFavorite(item: T): Job = launchWithErrorHandler {
        if (item.isFavorite) requestRemovingFromFavorite(item) else requestAddingToFavorite(item)
    }

    /**
     * item carries the state to set (callers pass item.reverseFavorite()): a favorite is added,
     * any other item is removed.
     */
    fun newToggleFavorite(item: T): Job = launchWithErrorHandler {
        if (item.isFavorite) requestAddingToFavorite(item) else requestRemovingFromFavorite(item)
    }
}
