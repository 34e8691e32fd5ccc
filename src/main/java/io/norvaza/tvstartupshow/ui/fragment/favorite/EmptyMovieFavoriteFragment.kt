/*
 * Empty movie favorites screen whose button reads goto_movie and opens the movie home.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptyMovieFavoriteFragment : EmptyFavoriteFragment() {

    override val buttonText: String
        get() = getString(R.string.goto_movie)

    override fun onBtnClick() {
        // When the fragment has no context, such as after detaching, the click does nothing.
        context?.run {
            NavigationUtils.gotoMovieHome(this)
        }
    }
}
