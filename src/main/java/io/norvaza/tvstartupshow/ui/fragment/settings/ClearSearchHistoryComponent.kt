/*
 * Declares the clear-search-history component. Invoking it with a component builder links the
 * component to the CLEAR_SEARCH_HISTORY page, which ClearSearchHistoryComponentPage builds.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ClearSearchHistoryComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.CLEAR_SEARCH_HISTORY, ClearSearchHistoryComponentPage)
    }

    /**
     * invoke only forwards to build, which lets the object itself be passed wherever a builder
     * function is expected.
     */
    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
