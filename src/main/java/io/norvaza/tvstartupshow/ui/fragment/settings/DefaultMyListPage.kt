/*
 * Fills the default My List page with one component, DEFAULT_MY_LIST_CATEGORY_RECYCLER, passed
 * without a ComponentBuilder lambda, so nothing further nests beneath it.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultMyListPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.DEFAULT_MY_LIST_CATEGORY_RECYCLER)
    }
}
