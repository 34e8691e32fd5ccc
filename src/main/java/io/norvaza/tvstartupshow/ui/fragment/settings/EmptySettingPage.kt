/*
 * A setting-page builder function that adds nothing, so any page built with it has no components.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object EmptySettingPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) = Unit

}
