/*
 * Passed to a builder as a callback, it adds a move to the LANGUAGE page, whose contents
 * LanguageRecyclerComponentAction then fills in.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LanguagePageAction : Function1<SettingsNavigationGraphBuilder.ComponentBuilder, Unit> {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.LANGUAGE, LanguageRecyclerComponentAction)
    }
}
