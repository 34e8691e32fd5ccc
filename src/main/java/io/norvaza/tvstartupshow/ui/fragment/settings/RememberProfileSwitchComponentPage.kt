/*
 * Puts one component, REMEMBER_PROFILE_SWITCH, on the REMEMBER_PROFILE page and hands that
 * component's builder to RememberProfileNextEmptyComponent. The resulting chain runs from the
 * REMEMBER_PROFILE page to the switch, then on to REMEMBER_PROFILE_EMPTY.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object RememberProfileSwitchComponentPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    private fun build(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.REMEMBER_PROFILE_SWITCH, RememberProfileNextEmptyComponent)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        build(p1);
    }
}
