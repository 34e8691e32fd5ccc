/*
 * A fixed set of app sections, each holding the string resource id of its title; values() returns
 * them in declaration order.
 */
package io.norvaza.core.enums

import androidx.annotation.StringRes
import io.norvaza.core.R

enum class AppCategory(@StringRes val titleResId: Int) {
    MOVIES(R.string.app_category_movies),
    TV_SHOWS(R.string.app_category_tv_shows),
    SPORTS_VOD(R.string.app_category_sports_vod),
    LIVE_TV(R.string.app_category_live_tv),
    TV_GUIDE(R.string.app_category_tv_guide),
    MY_LIST(R.string.app_category_my_list),
    RECENT(R.string.app_category_recent)
}
