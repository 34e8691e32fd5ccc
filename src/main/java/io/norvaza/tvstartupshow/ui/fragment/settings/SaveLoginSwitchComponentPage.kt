/*
 * Puts a single SAVE_LOGIN_SWITCH component on the SAVE_LOGIN page and builds it with
 * SaveLoginNextEmptyComponent. The chain therefore runs from the SAVE_LOGIN page to the switch,
 * then on to SECOND_EMPTY_FRAGMENT.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SaveLoginSwitchComponentPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    private fun build(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.SAVE_LOGIN_SWITCH, SaveLoginNextEmptyComponent)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        build(p1);
    }
}
