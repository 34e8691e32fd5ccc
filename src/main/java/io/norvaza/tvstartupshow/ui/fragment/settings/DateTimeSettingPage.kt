/*
 * Declares the date-and-time page's components, registering the automatic time zone entry before
 * the time zone entry, each with its own component builder object, in that listed order.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DateTimeSettingPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        page.component(ComponentId.AUTOMATIC_TIME_ZONE, AutomaticTimeZoneComponent)
        page.component(ComponentId.TIME_ZONE, TimeZoneComponent)
    }
}
