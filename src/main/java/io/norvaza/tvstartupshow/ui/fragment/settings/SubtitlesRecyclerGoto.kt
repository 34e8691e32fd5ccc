/*
 * Fills the PageId.SUBTITLES_TEXT_SIZE page opened by SubtitlesTextSizePage with one component,
 * ComponentId.SUBTITLES_RECYCLER. No builder function is given, so nesting stops there.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SubtitlesRecyclerGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.SUBTITLES_RECYCLER)
        }
    }

}
