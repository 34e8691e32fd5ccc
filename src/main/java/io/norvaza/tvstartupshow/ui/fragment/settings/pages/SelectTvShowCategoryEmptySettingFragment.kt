/*
 * Supplies the shared ProfileEmptyPage base with the TV show categories subtitle, icon and
 * description resources, and reports itself as the TV_SHOW_CATEGORIES_EMPTY page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class SelectTvShowCategoryEmptySettingFragment :
        ProfileEmptyPage(
                R.string.settings_subtitle_tv_show_categories,
                R.drawable.ic_tv_show_categories_settings,
                R.string.tv_show_categories_description
        ) {

    override val currentPageId: PageId = PageId.TV_SHOW_CATEGORIES_EMPTY
}
