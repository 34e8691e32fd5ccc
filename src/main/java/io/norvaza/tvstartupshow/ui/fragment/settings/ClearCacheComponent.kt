/*
 * Declares the clear-cache component for the settings navigation graph. When it is called with a
 * component builder, it makes the component open the CLEAR_CACHE page, and ClearCacheComponentPage
 * supplies that page's contents.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ClearCacheComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.CLEAR_CACHE, ClearCacheComponentPage)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
