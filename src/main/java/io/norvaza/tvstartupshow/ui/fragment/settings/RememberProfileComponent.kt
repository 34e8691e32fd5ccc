/*
 * Declares the remember-profile component. Invoking it links the component to the REMEMBER_PROFILE
 * page, and that page's builder, RememberProfileSwitchComponentPage, adds a switch that leads on
 * to an empty page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object RememberProfileComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.REMEMBER_PROFILE, RememberProfileSwitchComponentPage)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
