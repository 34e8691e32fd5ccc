/*
 * Gives the search category screen popular sport event categories by sending loadCategories to the
 * sport event repository with fetch passed through. The base class then keeps only genre
 * categories and publishes them.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.data.entity.SportEvent
import javax.inject.Inject

class SearchSportEventCategoryViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsSearchCategoryViewModel<SportEvent>(settingsRepository) {

    //----------------------------------------------------------------------------------------------------------------//
    // Protected methods

    override suspend fun loadCategories(fetch: Boolean) = sportEventRepository
        .getSportEventCategoriesPopular(fetch)
}
