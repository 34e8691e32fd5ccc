/*
 * Declares the time zone page with only its recycler component and passes no component builder,
 * unlike the category pages, whose recyclers each get one.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TimeZoneRecyclerSetup : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.TIME_ZONE_RECYCLER)
    }
}
