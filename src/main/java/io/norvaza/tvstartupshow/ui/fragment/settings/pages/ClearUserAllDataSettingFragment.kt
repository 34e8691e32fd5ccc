/*
 * Declares the clear-all-user-data page as a ProfileEmptyPage built from two strings and an icon
 * drawable.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class ClearUserAllDataSettingFragment : ProfileEmptyPage(
    R.string.clear_user_all_data,
    R.drawable.ic_delete_all_data,
    R.string.clear_user_all_data_description
) {
    override val currentPageId: PageId = PageId.CLEAR_USER_ALL_DATA
}
