/*
 * Declares the what's-new component. When it is invoked with a component builder, it links the
 * component to the WHATS_NEW page, whose contents WhatsNewComponentPage supplies.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object WhatsNewComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    private fun build(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.WHATS_NEW, WhatsNewComponentPage)
    }

    override fun invoke(p1: SettingsNavigationGraphBuilder.ComponentBuilder) {
        build(p1);
    }
}
