/*
 * Empty TV-show favorites screen whose button reads goto_tvshow and opens the TV show home.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptyTvShowFavoriteFragment : EmptyFavoriteFragment() {

    override val buttonText: String
        get() = getString(R.string.goto_tvshow)

    override fun onBtnClick() {
        // When the fragment has no context, such as after detaching, the click does nothing.
        context?.run {
            NavigationUtils.gotoTvShowHome(this)
        }
    }
}
