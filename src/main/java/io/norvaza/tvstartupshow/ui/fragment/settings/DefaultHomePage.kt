/*
 * Fills the default-home page with one component, DEFAULT_HOME_PAGE_RECYCLER, passed without a
 * ComponentBuilder lambda, so nothing further nests beneath it.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultHomePage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.DEFAULT_HOME_PAGE_RECYCLER)
    }
}
