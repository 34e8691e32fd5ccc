/*
 * Links the component being built to the TV show categories page, giving gotoPage
 * TvShowCategoriesRecyclerSetup, which registers the recycler component on that page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvShowCategoriesComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.TV_SHOW_CATEGORIES, TvShowCategoriesRecyclerSetup)
    }
}
