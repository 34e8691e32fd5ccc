/*
 * Acts as the builder for the default audio language component in PlayerSettingsPage. It calls
 * gotoPage with PageId.DEFAULT_AUDIO_PAGE_LANGUAGE, and AudioDefaultLanguageRecyclerGoto supplies
 * that page's single component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultAudioPageLanguagePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.DEFAULT_AUDIO_PAGE_LANGUAGE, AudioDefaultLanguageRecyclerGoto)
        }
    }

}
