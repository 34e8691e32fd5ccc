/*
 * Shows a single movie's details on top of the shared details base fragment. The movie arrives
 * through create or is restored from saved state in onCreate, and onData binds it to the details
 * view holder. updatePlayButton switches the play controls between resume and play from the
 * movie's progress. play resets the details view model and then hands the movie to PlayerUtils.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusDetailsMovieLinearLayout
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.OptionItemView
import io.norvaza.tvstartupshow.ui.widget.PlaybackInfoItemView

class MovieDetailsFragment : AbsDetailsFragment<Movie>(
        layout = R.layout.fragment_movie_details
) {

    override val viewModel: DetailsMovieViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, so this favorite view model is shared with other fragments there,
     * unlike the other two, which are scoped to this fragment.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }
    override val ratingViewModel: UpdateRatingMovieViewModel by viewModels { appViewModelFactory }
    override val bufferKey = "MOVIE_FAVORITE_REMOVE_ITEM"

    /**
     * Records the id of each newly focused view in the button layout, keeping the previous value
     * when focus is cleared and newFocus is null.
     */
    override val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view!!.findViewById<FocusDetailsMovieLinearLayout?>(R.id.focus_button_layout)?.lastSelectedPos =
                newFocus?.id ?: view!!.findViewById<FocusDetailsMovieLinearLayout>(R.id.focus_button_layout).lastSelectedPos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored movie replaces whatever data create set, so after recreation only the saved
        // id and title are present.
        val movie = savedInstanceState?.getSerializable(KEY_MOVIE_RESTORE) as? Movie
        if (movie != null)
            data = movie
    }

    override fun initViews() {
        super.initViews()
        view?.apply {
            // Forwards focus that lands on the scroll container itself to the play button.
            findViewById<NestedScrollView?>(R.id.details_scroll)?.setOnFocusChangeListener { _, p1 ->
                if (p1) {
                    playButton?.requestFocus()
                }
            }
        }
    }

    override fun onData(data: Movie) {
        super.onData(data)
        detailsMain?.let { MovieDetailsViewHolder(it).update(data) }
    }

    override fun play(context: Context, data: Identifiable) {
        val movie: Movie? = data as? Movie
        if (movie != null) {
            // The view model state is reset before the player is launched.
            viewModel.setInitialState()
            PlayerUtils.play(context, movie, playFromBeginning = playFromBeginning)
        }
    }

    override fun updatePlayButton() {
        data?.let {
            // The stored percentage is scaled by 100, so 0.25 becomes 25.
            playButton?.setProgress((it.progressPercentage ?: 0f) * 100)
            val timeRemaining = it.duration - it.progress

            // The resume state applies only to a partly watched movie: with duration 6000000 and
            // progress 1200000, 4800000 remains. Progress 0 makes the remaining time equal the
            // duration, so the movie shows plain play.
            if (timeRemaining != 0L && timeRemaining != it.duration && !it.isFinished) {
                playFromBeginningButton?.isVisible = true
                // The progress row appears only once progress is more than 30000.
                playButton?.findViewById<LinearLayout>(R.id.progress)?.isVisible = it.progress > 30000
                playButton?.setTimeRemainingText(getString(R.string.time_remaining, TimeUtils.getHourMin(timeRemaining)))
                playButton?.setOptionText(getString(R.string.resume))
            } else {
                // Focus is moved before the button is hidden, so it is not left on an invisible
                // view.
                if (playFromBeginningButton?.focused == true) {
                    playButton?.requestFocus()
                }
                playFromBeginningButton?.isVisible = false
                playButton?.findViewById<LinearLayout>(R.id.progress)?.isVisible = false
                playButton?.setOptionText(getString(R.string.button_play))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val item = data
        // Only the id and title are kept in the saved state
        if (item != null)
            outState.putSerializable(KEY_MOVIE_RESTORE, Movie(item.id, item.title))
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_MOVIE_RESTORE = "KEY_MOVIE_RESTORE"

        /**
         * Sets data before the fragment is attached, so the base class has a movie from the start.
         */
        fun create(movie: Movie) = MovieDetailsFragment().apply { data = movie }
    }
}
