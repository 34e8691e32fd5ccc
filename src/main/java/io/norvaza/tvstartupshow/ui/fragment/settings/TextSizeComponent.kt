/*
 * Configures the text-size component: gotoPage links PageId.TV_GUIDE_TEXT_SIZE to
 * TvGuideTextSizePage, which fills that page with a single recycler component.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object TextSizeComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.TV_GUIDE_TEXT_SIZE, TvGuideTextSizePage)
    }
}
