package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraph
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

/**
 * The automatic time zone row is a switch like the other *_SWITCH rows: its next page is the empty
 * one.
 */
internal object AutomaticTimeZoneComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.nextEmpty(PageId.SECOND_EMPTY_FRAGMENT)
    }
}

/**
 * The LAUNCH_SPEED_TEST page is an info page without components.
 */
internal object LaunchSpeedTestGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(page: SettingsNavigationGraphBuilder.SettingPageBuilder) = Unit
}

fun createSettingsNavigationGraph(): SettingsNavigationGraph = SettingsNavigationGraphProvider()
