/*
 * Declares the clear-all-user-data component. When it is invoked with a component builder, it
 * links the component to the CLEAR_USER_ALL_DATA page, which ClearUserAllDataComponentPage fills
 * in.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ClearUserAllDataComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.CLEAR_USER_ALL_DATA, ClearUserAllDataComponentPage)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
