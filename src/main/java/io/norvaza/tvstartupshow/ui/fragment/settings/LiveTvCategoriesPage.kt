/*
 * Fills the live TV categories page with one recycler component configured by
 * LiveTvCategoriesEmptyComponent, unlike the other recycler entries in this package, which receive
 * no lambda.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LiveTvCategoriesPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.LIVE_TV_CATEGORIES_RECYCLER, LiveTvCategoriesEmptyComponent)
    }
}
