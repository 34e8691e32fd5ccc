/*
 * Empty live-TV favorites screen whose button reads goto_livetv and opens the live TV home.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptyLiveTvFavoriteFragment : EmptyFavoriteFragment() {

    override val buttonText: String
        get() = getString(R.string.goto_livetv)

    override fun onBtnClick() {
        // When the fragment has no context, such as after detaching, the click does nothing.
        context?.run {
            NavigationUtils.gotoLiveTvHome(this)
        }
    }
}
