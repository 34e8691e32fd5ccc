/*
 * Configures the default-home component: gotoPage links PageId.DEFAULT_HOME_PAGE to
 * DefaultHomePage, which fills that page with a single recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultHomeComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.DEFAULT_HOME_PAGE, DefaultHomePage)
    }
}
