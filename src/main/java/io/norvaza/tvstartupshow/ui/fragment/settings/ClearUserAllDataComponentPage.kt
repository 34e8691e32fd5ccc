/*
 * Supplies the contents of the CLEAR_USER_ALL_DATA page. build makes no calls on the page builder,
 * so invoking this object leaves the page unchanged.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ClearUserAllDataComponentPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    private fun build(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        build(p1);
    }
}
