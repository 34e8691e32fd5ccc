/*
 * Log-out settings page, built from ProfileEmptyPage with the logout title, icon and description.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class LogOutSettingFragment : ProfileEmptyPage(
    R.string.button_logout,
    R.drawable.ic_logout,
    R.string.log_out_description
) {
    override val currentPageId: PageId = PageId.LOG_OUT
}
