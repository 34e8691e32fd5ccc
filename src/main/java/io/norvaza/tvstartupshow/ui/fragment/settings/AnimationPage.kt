/*
 * Adds one step to the settings navigation graph. The component builder's gotoPage receives
 * PageId.ANIMATION, and AnimationSwitchComponent fills that page through a SettingPageBuilder.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AnimationPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.ANIMATION, AnimationSwitchComponent)
        }
    }

}
