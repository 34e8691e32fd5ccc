/*
 * Supplies the shared ProfileEmptyPage base with the live TV categories subtitle, icon and
 * description resources, and reports itself as the LIVE_TV_CATEGORIES_EMPTY page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class SelectLiveTvCategoryEmptySettingFragment :
        ProfileEmptyPage(
                R.string.settings_subtitle_tv_categories,
                R.drawable.ic_live_tv_categories_settings,
                R.string.live_tv_categories_description
        ) {

    override val currentPageId: PageId = PageId.LIVE_TV_CATEGORIES_EMPTY
}
