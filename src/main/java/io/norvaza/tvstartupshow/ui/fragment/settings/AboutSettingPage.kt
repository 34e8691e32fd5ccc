/*
 * Serves as the page builder given to gotoPage for the about page, and its invoke never calls the
 * builder it receives.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AboutSettingPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        // The about page declares no components.
    }
}
