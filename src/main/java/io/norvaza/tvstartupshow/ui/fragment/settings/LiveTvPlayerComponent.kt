/*
 * Configures the live TV player component: gotoPage links PageId.LIVE_TV_PLAYER to
 * LiveTvPlayerPage, which fills that page with a single recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LiveTvPlayerComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.LIVE_TV_PLAYER, LiveTvPlayerPage)
    }
}
