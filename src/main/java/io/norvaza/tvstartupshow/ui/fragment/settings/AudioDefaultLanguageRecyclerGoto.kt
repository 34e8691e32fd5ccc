/*
 * Fills the page that DefaultAudioPageLanguagePage opens with one component,
 * ComponentId.AUDIO_DEFAULT_LANGUAGE_RECYCLER. The component gets no builder function of its own,
 * so nothing is nested below it.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AudioDefaultLanguageRecyclerGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.AUDIO_DEFAULT_LANGUAGE_RECYCLER)
        }
    }

}
