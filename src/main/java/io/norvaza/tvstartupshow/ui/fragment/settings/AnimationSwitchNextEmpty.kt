/*
 * Configures the animation switch component added in AnimationSwitchComponent. Its
 * ComponentBuilder calls nextEmpty with PageId.SECOND_EMPTY_FRAGMENT, and no further builder
 * function is passed.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AnimationSwitchNextEmpty : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            nextEmpty(PageId.SECOND_EMPTY_FRAGMENT)
        }
    }

}
