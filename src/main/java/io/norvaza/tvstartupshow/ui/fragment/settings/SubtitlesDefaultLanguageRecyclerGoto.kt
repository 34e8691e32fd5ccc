/*
 * Fills the page opened by DefaultSubtitlesLanguagePage with one component,
 * ComponentId.SUBTITLES_DEFAULT_LANGUAGE_RECYCLER. The component is added without a builder
 * function, so this branch ends here.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SubtitlesDefaultLanguageRecyclerGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.SUBTITLES_DEFAULT_LANGUAGE_RECYCLER)
        }
    }

}
