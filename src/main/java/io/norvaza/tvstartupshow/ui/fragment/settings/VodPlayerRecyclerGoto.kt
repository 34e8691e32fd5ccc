/*
 * Fills the PageId.VOD_PLAYER page opened by VodPlayerPage with one component,
 * ComponentId.VOD_PLAYER_RECYCLER. It is added without a builder function, which ends that branch.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object VodPlayerRecyclerGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.VOD_PLAYER_RECYCLER)
        }
    }

}
