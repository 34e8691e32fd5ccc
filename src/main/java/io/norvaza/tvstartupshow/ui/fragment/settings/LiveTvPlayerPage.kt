/*
 * Fills the live TV player page with one component, LIVE_TV_PLAYER_RECYCLER, passed without a
 * ComponentBuilder lambda, so nothing further nests beneath it.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LiveTvPlayerPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.LIVE_TV_PLAYER_RECYCLER)
    }
}
