/*
 * Builds the settings navigation graph as a function object, so it can be passed wherever a () ->
 * SettingsNavigationGraph factory is expected. The builder starts at PageId.PROFILE_AND_SETTINGS
 * and declares that single page, binding one ComponentId to each handler. Each invoke call runs
 * the builder again and returns the resulting navigationGraph.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraph
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.settingsNavigationGraph

object SettingsNavigationGraphProvider : () -> SettingsNavigationGraph {
    override fun invoke(): SettingsNavigationGraph {
        return settingsNavigationGraph(
            PageId.PROFILE_AND_SETTINGS
        ) {
            page(PageId.PROFILE_AND_SETTINGS) {
                component(ComponentId.APP_LANGUAGE, LanguagePageAction)
                component(ComponentId.SAVE_LOG_IN, SaveLoginComponent)
                component(ComponentId.REMEMBER_PROFILE, RememberProfileComponent)
                component(ComponentId.DATE_AND_TIME, DateTimeComponent)
                component(ComponentId.ACCOUNT_INFO, AboutComponent)
                component(ComponentId.CONTENT_SETTINGS, ContentSettingsComponent)
                component(ComponentId.PLAYER_SETTINGS, PlayerSettingsComponent)
                component(ComponentId.ANIMATION, AnimationPage)
                // LAUNCH_SPEED_TEST is the only entry with a block of its own, which links it
                // through gotoPage to the LAUNCH_SPEED_TEST page with LaunchSpeedTestGoto. Every
                // other entry passes a single object.
                component(ComponentId.LAUNCH_SPEED_TEST) { gotoPage(PageId.LAUNCH_SPEED_TEST, LaunchSpeedTestGoto) }
                component(ComponentId.WHATS_NEW, WhatsNewComponent)
                component(ComponentId.CLEAR_CACHE, ClearCacheComponent)
                component(ComponentId.CLEAR_SEARCH_HISTORY, ClearSearchHistoryComponent)
                component(ComponentId.CLEAR_USER_ALL_DATA, ClearUserAllDataComponent)
                component(ComponentId.LOG_OUT, LogOutComponent)
            }
        }.navigationGraph
    }
}
