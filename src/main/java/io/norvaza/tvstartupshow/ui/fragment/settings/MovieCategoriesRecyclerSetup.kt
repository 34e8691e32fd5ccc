/*
 * Declares the movie categories page with one component, the recycler, whose builder is
 * MovieCategoriesEmptyComponent, so that it calls nextEmpty with the movie empty page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object MovieCategoriesRecyclerSetup : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.MOVIE_CATEGORIES_RECYCLER, MovieCategoriesEmptyComponent)
    }
}
