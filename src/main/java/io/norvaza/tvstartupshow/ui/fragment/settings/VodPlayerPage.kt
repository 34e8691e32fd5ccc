/*
 * Acts as the builder for the VOD player component in PlayerSettingsPage. gotoPage opens
 * PageId.VOD_PLAYER, and VodPlayerRecyclerGoto supplies that page's contents.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object VodPlayerPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.VOD_PLAYER, VodPlayerRecyclerGoto)
        }
    }

}
