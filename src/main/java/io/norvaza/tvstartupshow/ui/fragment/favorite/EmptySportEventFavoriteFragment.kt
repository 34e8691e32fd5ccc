/*
 * Empty sport-event favorites screen whose button reads goto_sportsvod and opens the sports VOD
 * home.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptySportEventFavoriteFragment : EmptyFavoriteFragment() {

    override val buttonText: String
        get() = getString(R.string.goto_sportsvod)

    override fun onBtnClick() {
        // When the fragment has no context, such as after detaching, the click does nothing.
        context?.run {
            NavigationUtils.gotoSportsVodHome(this)
        }
    }
}
