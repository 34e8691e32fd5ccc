/*
 * Configures the TV show categories recycler component: it calls nextEmpty with the TV show empty
 * page id and supplies no page builder of its own.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvShowCategoriesEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.nextEmpty(PageId.TV_SHOW_CATEGORIES_EMPTY)
    }
}
