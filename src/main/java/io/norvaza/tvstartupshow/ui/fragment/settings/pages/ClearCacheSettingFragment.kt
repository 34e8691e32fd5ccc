/*
 * Declares the clear-cache page as a ProfileEmptyPage built from two string resources and an icon.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class ClearCacheSettingFragment : ProfileEmptyPage(
    R.string.button_clear_cache,
    R.drawable.ic_cached,
    R.string.clear_cache_description
) {
    override val currentPageId: PageId = PageId.CLEAR_CACHE
}
