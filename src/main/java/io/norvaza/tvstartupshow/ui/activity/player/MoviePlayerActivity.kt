/*
 * Plays a single movie. The movie travels in the intent as a serializable extra and is refreshed
 * through the view model. Each refreshed copy is handed to an EXO or VLC player fragment, and the
 * container type can override the player chosen in settings.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.ui.fragment.player.exo.MovieExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.MovieVlcPlayerFragment

class MoviePlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Set from the intent on every handleData and applied to each refreshed movie in onDataReady.
     */
    private var playFromBeginning = false

    companion object {
        fun createIntent(
            context: Context,
            movie: Movie,
            playFromBeginning: Boolean = false
        ): Intent {
            return Intent(context, MoviePlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", movie)
                putExtra("PLAY_FROM_BEGINNING", playFromBeginning)
            }
        }
    }

    override fun handleData(intent: Intent) {
        // The extra must hold a Movie; the cast fails otherwise.
        val movie = intent.getSerializableExtra("DATA_EXTRA") as Movie
        playFromBeginning = intent.getBooleanExtra("PLAY_FROM_BEGINNING", false)

        with(viewModel) {
            // Playback starts only from the refreshed movie delivered to this observer, not the
            // one read from the intent.
            itemLiveData.handle(this@MoviePlayerActivity, observer = {
                onDataReady(it)
            }, loadingObserver = {})
            update(movie)
        }
    }

    private fun onDataReady(movie: Movie) {
        // Resets the saved progress so the chosen fragment receives the movie at position zero.
        if (playFromBeginning) movie.progress = 0
        // Some media types always go to a fixed player, the rest follow the settings
        val type = when (movie.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            // For example, a TS movie goes to EXO even when the VOD setting is VLC.
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.vodPlayerType
        }

        val fragment = when (type) {
            PlayerType.EXO -> MovieExoPlayerFragment.create(movie)
            PlayerType.VLC -> MovieVlcPlayerFragment.create(movie)
        }

        setupFragment(fragment)
    }
}
