/*
 * Declares the sport VOD categories page with one recycler component, whose builder is
 * SportEventCategoriesEmptyComponent, so it calls nextEmpty with the sport event empty page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SportVodCategoriesRecyclerSetup : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.SPORT_VOD_CATEGORIES_RECYCLER, SportEventCategoriesEmptyComponent)
    }
}
