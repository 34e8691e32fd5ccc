/*
 * Finishes the save-login chain by calling nextEmpty with SECOND_EMPTY_FRAGMENT. That is the same
 * page id SecondEmptyFragmentComponent passes to gotoPage together with a page builder.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SaveLoginNextEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.nextEmpty(PageId.SECOND_EMPTY_FRAGMENT)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
