/*
 * Configures the live TV categories component: gotoPage links PageId.LIVE_TV_CATEGORIES to
 * LiveTvCategoriesPage, which then fills that page with its recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LiveTvCategoriesComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.LIVE_TV_CATEGORIES, LiveTvCategoriesPage)
    }
}
