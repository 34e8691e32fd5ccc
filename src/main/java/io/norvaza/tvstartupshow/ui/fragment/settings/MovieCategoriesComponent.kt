/*
 * Links the component being built to the movie categories page, giving gotoPage
 * MovieCategoriesRecyclerSetup, which registers the recycler component on that page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object MovieCategoriesComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.MOVIE_CATEGORIES, MovieCategoriesRecyclerSetup)
    }
}
