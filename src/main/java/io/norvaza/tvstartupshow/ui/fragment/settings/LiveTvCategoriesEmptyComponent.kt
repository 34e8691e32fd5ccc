/*
 * Configures a component by calling nextEmpty with the live TV empty page id, so unlike the
 * gotoPage components, it supplies no page builder.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LiveTvCategoriesEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.nextEmpty(PageId.LIVE_TV_CATEGORIES_EMPTY)
    }
}
