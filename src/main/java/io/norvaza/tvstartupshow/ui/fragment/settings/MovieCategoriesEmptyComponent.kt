/*
 * Configures the movie categories recycler component: it calls nextEmpty with the movie categories
 * empty page id and supplies no page builder of its own.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object MovieCategoriesEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.nextEmpty(PageId.MOVIE_CATEGORIES_EMPTY)
    }
}
