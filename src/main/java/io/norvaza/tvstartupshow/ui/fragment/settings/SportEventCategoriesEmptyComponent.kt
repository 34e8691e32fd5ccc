/*
 * Configures a component by calling nextEmpty with the sport event empty page id, and
 * SportVodCategoriesRecyclerSetup uses it as the builder of its recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SportEventCategoriesEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.nextEmpty(PageId.SPORT_EVENT_CATEGORIES_EMPTY)
    }
}
