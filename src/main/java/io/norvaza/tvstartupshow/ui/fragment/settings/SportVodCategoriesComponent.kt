/*
 * Links the component being built to the sport VOD categories page, handing gotoPage
 * SportVodCategoriesRecyclerSetup, which declares the single recycler component on that page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SportVodCategoriesComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.SPORT_VOD_CATEGORIES, SportVodCategoriesRecyclerSetup)
    }
}
