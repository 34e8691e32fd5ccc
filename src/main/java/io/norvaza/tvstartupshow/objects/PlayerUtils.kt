/*
 * Starts playback only when the device has a network connection. Each play overload casts the
 * context to AbsActivity and asks canPlayOrErrorDataAlert. When connected, it hands the item to
 * NavigationUtils, or to YouTubeUtils for trailer holders. When offline, nothing opens, and the
 * activity's errorDialog, if set, shows a connection error.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.tvcoreui.ui.base.AbsActivity

object PlayerUtils {
    fun play(context: Context, movie: Movie, playFromBeginning: Boolean = false) {
        // The context must be an AbsActivity, or the cast throws before any check runs; the same
        // rule holds for every overload.
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            NavigationUtils.gotoMoviePlayer(context, movie, playFromBeginning)
        }
    }

    fun play(context: Context, episode: Episode) {
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            NavigationUtils.gotoTvShowPlayer(context, episode)
        }
    }

    fun play(context: Context, tvShow: TvShow, coordinates: Coordinates, playFromBeginning: Boolean = false) {
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            NavigationUtils.gotoTvShowPlayer(context, tvShow, coordinates, playFromBeginning)
        }
    }

    /**
     * The category and isFake defaults are passed to the live TV player unchanged.
     */
    fun play(
            context: Context,
            playObject: LiveTvPlayObject,
            update: Boolean,
            category: String = "",
            isFake: Boolean = false,
    ) {
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            NavigationUtils.gotoLiveTvPlayer(context, playObject, update, category, isFake)
        }
    }

    fun play(context: Context, sportEvent: SportEvent) {
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            NavigationUtils.gotoSportEventPlayer(context, sportEvent)
        }
    }

    fun play(context: Context, item: TrailerHolder) {
        if ((context as AbsActivity).canPlayOrErrorDataAlert()) {
            YouTubeUtils.tryShow(context, item)
        }
    }

    /**
     * Connectivity is read once, and that one value both decides the alert and is returned. With
     * no errorDialog, it still returns false but shows nothing.
     */
    private fun AbsActivity.canPlayOrErrorDataAlert(): Boolean {
        val canPlay = NetworkUtils.isConnected(this)
        if (!canPlay) {
            errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
        }
        return canPlay
    }
}
