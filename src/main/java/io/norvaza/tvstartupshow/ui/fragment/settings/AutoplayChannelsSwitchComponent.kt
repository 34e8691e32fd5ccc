/*
 * Configures the autoplay-channels component by calling nextEmpty with PageId.THIRD_EMPTY_FRAGMENT
 * and no page-building lambda, unlike the gotoPage components in this package.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object AutoplayChannelsSwitchComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.nextEmpty(PageId.THIRD_EMPTY_FRAGMENT)
    }
}
