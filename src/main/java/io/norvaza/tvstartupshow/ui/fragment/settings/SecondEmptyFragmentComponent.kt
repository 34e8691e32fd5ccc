/*
 * Declares a component that opens the SECOND_EMPTY_FRAGMENT page, using SecondEmptyFragmentPage as
 * its builder. The same page id is also reached through nextEmpty in SaveLoginNextEmptyComponent.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SecondEmptyFragmentComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.SECOND_EMPTY_FRAGMENT, SecondEmptyFragmentPage)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
