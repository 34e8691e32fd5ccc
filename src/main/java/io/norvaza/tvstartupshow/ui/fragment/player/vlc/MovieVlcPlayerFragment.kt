/*
 * Plays a single movie in the VLC player fragment, built through create() with the movie and a
 * start-from-zero flag. initViews hides the previous/next buttons, persists the chosen subtitles
 * as the movie's default and replays the stored movie. onMovie, which the media view model's item
 * LiveData also drives, starts playback, sets the title and seek distance, and installs pause and
 * end callbacks. updateLink asks the media view model to refresh the current movie.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class MovieVlcPlayerFragment : AbsVlcPlayerFragment() {

    private var movie: Movie? = null
    /**
     * When true, onMovie sets the movie's progress to 0 before playing, e.g. 1200 becomes 0.
     */
    private var playFromBeginning = false

    private val mediaViewModel by viewModels<MediaMovieViewModel> { appViewModelFactory }
    private val historyViewModel by viewModels<SaveHistoryMovieViewModel> { appViewModelFactory }

    override val hasControl: Boolean = true

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, ::onMovie)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        // Stores the chosen track on the in-memory movie, then persists it through the view model;
        // both steps are skipped while movie is null.
        onSubtitlesChosen = { subItem ->
            movie?.defaultSubtitles = subItem
            movie?.apply(mediaViewModel::updateMovieDefaultSubtitles)
        }
        movie?.also { onMovie(it) }
    }

    override fun updateLink() {
        movie?.also(mediaViewModel::updateMedia)
    }

    private fun onMovie(movie: Movie) {
        this.movie = movie
        if (playFromBeginning && movie != null) {
            movie.progress = 0
        }
        playerViewModel.play(movie, shouldReset)
        requireView().findViewById<TextView>(R.id.title_text).text = movie?.title

        //Показываем контроллер субтитров, если у фильма есть субтитры и видна кнопка смены аудиодорожки.
        playerViewModel.subtitlesLiveData.observe(this) {
            // This only ever shows the icon, never hides it, and only while the audio change
            // button is already visible.
            if (!it.isNullOrEmpty() && requireView().findViewById<VerticalIconText>(R.id.audio_change).isVisible) {
                requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).isVisible = true
            }
        }

        vlcControllerViewHolder.seekDistance =
            resources.getInteger(R.integer.movie_seek_distance).toLong()

        // On each pause, the progress that the player view model reports for this movie is saved
        // to history.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(movie)) }
        onEnded = vlcControllerViewHolder::setMovieSportEventReplayIcon
    }

    companion object {
        fun create(movie: Movie, playFromBeginning: Boolean = false): MovieVlcPlayerFragment {
            return MovieVlcPlayerFragment().apply {
                // Fields are set before the fragment has a view; initViews later passes this movie
                // to onMovie.
                this.movie = movie
                this.playFromBeginning = playFromBeginning
            }
        }
    }

}
