/*
 * Defines the speed test settings page as a ProfileEmptyPage with its own title, icon, description
 * and page id.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class LaunchSpeedTestSettingFragment : ProfileEmptyPage(
    R.string.settings_speed_test,
    R.drawable.ic_speed,
    R.string.speed_test_description
) {

    override val currentPageId
        get() = PageId.LAUNCH_SPEED_TEST

}
