/*
 * Passed to a page builder as a callback, such as the LANGUAGE page from LanguagePageAction, it
 * adds the LANGUAGE_RECYCLER component to that page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LanguageRecyclerComponentAction : Function1<SettingsNavigationGraphBuilder.SettingPageBuilder, Unit> {
    override fun invoke(gotoPage: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        gotoPage.component(ComponentId.LANGUAGE_RECYCLER)
    }
}
