/*
 * Supplies the shared ProfileEmptyPage base with the movie categories subtitle, icon and
 * description resources, and reports itself as the MOVIE_CATEGORIES_EMPTY page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class SelectMovieCategoryEmptySettingFragment :
        ProfileEmptyPage(
                R.string.settings_subtitle_movie_categories,
                R.drawable.ic_movie_categories_settings,
                R.string.movie_categories_description
        ) {

    override val currentPageId: PageId = PageId.MOVIE_CATEGORIES_EMPTY
}
