/*
 * Fills the TV guide text-size page with one component, TEXT_SIZE_RECYCLER, passed without a
 * ComponentBuilder lambda, so nothing further nests beneath it.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object TvGuideTextSizePage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.TEXT_SIZE_RECYCLER)
    }
}
