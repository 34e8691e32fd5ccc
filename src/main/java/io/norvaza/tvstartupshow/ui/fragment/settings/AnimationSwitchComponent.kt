/*
 * Fills the animation page with one component, ComponentId.ANIMATION_SWITCH, whose own builder is
 * AnimationSwitchNextEmpty. AnimationPage passes this object to gotoPage as that page's contents.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AnimationSwitchComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.ANIMATION_SWITCH, AnimationSwitchNextEmpty)
        }
    }

}
