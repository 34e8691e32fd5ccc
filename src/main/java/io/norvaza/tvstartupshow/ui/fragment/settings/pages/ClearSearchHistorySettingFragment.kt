/*
 * Declares the clear-search-history page as a ProfileEmptyPage built from two string resources and
 * an icon drawable.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class ClearSearchHistorySettingFragment : ProfileEmptyPage(
    R.string.clear_all_search_history,
    R.drawable.ic_auto_delete,
    R.string.clear_search_history_description
) {
    override val currentPageId: PageId = PageId.CLEAR_SEARCH_HISTORY
}
