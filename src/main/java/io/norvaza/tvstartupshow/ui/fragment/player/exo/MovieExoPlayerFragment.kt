/*
 * Plays a single movie in an ExoPlayer-based fragment. create stores the movie and a restart flag.
 * initViewModels subscribes to mediaViewModel's items and passes the stored movie straight to
 * onMovie. onMovie starts playback, shows the title, saves progress through historyViewModel on
 * pause and shows a replay icon on end. Subtitle choices are written onto the movie and handed to
 * mediaViewModel.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class MovieExoPlayerFragment : AbsExoPlayerFragment() {

    companion object {
        /**
         * When playFromBeginning is true, onMovie zeroes the movie's progress and asks the player
         * to restart.
         */
        fun create(movie: Movie, playFromBeginning: Boolean = false) : MovieExoPlayerFragment {
            val fragment = MovieExoPlayerFragment()
            fragment.movie = movie
            fragment.playFromBeginning = playFromBeginning
            return fragment
        }
    }

    private var movie : Movie? = null
    private var playFromBeginning = false

    private val mediaViewModel : MediaMovieViewModel by viewModels { appViewModelFactory }
    private val historyViewModel : SaveHistoryMovieViewModel by viewModels { appViewModelFactory }

    override val seekDistanceIntegerRes = R.integer.movie_seek_distance
    override val hasControl = true

    override fun initViewModels() {
        super.initViewModels()
        // Each later item from mediaViewModel takes the same onMovie path and replaces the stored
        // movie.
        mediaViewModel.itemLiveData.handle(this, ::onMovie)
        movie?.let { onMovie(it) }
    }

    override fun initViews() {
        super.initViews()

        // Only one movie plays here, so the previous, next and guide controls are hidden.
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.tv_guide).visibility = View.GONE

        // The chosen subtitles are set on the current movie, which is then passed to
        // mediaViewModel.
        onSubtitlesChosen = {
            movie?.defaultSubtitles = it
            movie?.let { movie -> mediaViewModel.updateMovieDefaultSubtitles(movie) }
        }
    }

    override fun updateLink() { movie?.let { mediaViewModel.updateMedia(it) } }

    private fun onMovie(movie : Movie) {
        this.movie = movie

        // This runs on every onMovie call while the flag is set, so each new item also starts at
        // zero.
        if (playFromBeginning) movie?.progress = 0
        playerViewModel.play(movie, reset = shouldReset, shouldRestart = playFromBeginning)
        requireView().findViewById<TextView>(R.id.title_text).text = movie.title

        // These handlers are reassigned on each call, so they capture the latest movie.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(movie)) }
        onEnded = { setReplayIcon() }

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text)
            .setOnClickWithoutAnimationListener { showSubtitlesDialog(playerViewModel as IExoPlayerController) }
    }

    /**
     * On this error the current movie is handed to PlayerUtils.play, if one is set.
     */
    override fun onAviError() {
        movie?.let { PlayerUtils.play(requireContext(), it) }
    }

}
