/*
 * Makes the What's New settings page from ProfileEmptyPage with a title, update icon and
 * description, adding only its page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class WhatsNewSettingFragment : ProfileEmptyPage(
    R.string.settings_whats_new,
    R.drawable.ic_update,
    R.string.settings_whats_new_description,
) {
    override val currentPageId: PageId
        get() = PageId.WHATS_NEW
}
