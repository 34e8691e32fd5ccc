/*
 * Ends the remember-profile chain. When invoked on the switch component's builder, it calls
 * nextEmpty with REMEMBER_PROFILE_EMPTY and, unlike gotoPage, passes no page builder.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object RememberProfileNextEmptyComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.nextEmpty(PageId.REMEMBER_PROFILE_EMPTY)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
