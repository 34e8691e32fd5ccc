/*
 * Supplies the shared ProfileEmptyPage base with the sport VOD categories subtitle, icon and
 * description resources, and reports itself as the SPORT_EVENT_CATEGORIES_EMPTY page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class SelectSportEventCategoryEmptySettingFragment :
        ProfileEmptyPage(
                R.string.settings_subtitle_sport_vod_categories,
                R.drawable.ic_sport_vod_categories_settings,
                R.string.sport_vod_categories_description
        ) {
    override val currentPageId: PageId = PageId.SPORT_EVENT_CATEGORIES_EMPTY
}
