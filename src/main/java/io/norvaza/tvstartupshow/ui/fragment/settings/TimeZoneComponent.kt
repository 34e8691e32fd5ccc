/*
 * Links the time zone component of the date-and-time page to the time zone page, with
 * TimeZoneRecyclerSetup declaring that page's recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TimeZoneComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.TIME_ZONE, TimeZoneRecyclerSetup)
    }
}
