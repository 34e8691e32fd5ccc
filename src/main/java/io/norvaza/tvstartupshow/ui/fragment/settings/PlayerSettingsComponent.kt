/*
 * Enters the player settings branch of the graph. A component builder calls gotoPage with
 * PageId.PLAYER_SETTINGS, and PlayerSettingsPage fills that page with its six components.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object PlayerSettingsComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.PLAYER_SETTINGS, PlayerSettingsPage)
        }
    }

}
