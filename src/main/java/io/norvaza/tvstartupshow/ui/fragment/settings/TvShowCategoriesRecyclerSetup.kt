/*
 * Declares the TV show categories page with one component, the recycler, whose builder is
 * TvShowCategoriesEmptyComponent, so that it calls nextEmpty with the TV show empty page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvShowCategoriesRecyclerSetup : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.TV_SHOW_CATEGORIES_RECYCLER, TvShowCategoriesEmptyComponent)
    }
}
