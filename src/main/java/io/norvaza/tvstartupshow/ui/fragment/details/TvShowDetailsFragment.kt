/*
 * Shows a TV show's details screen and decides where playback starts. Built on AbsDetailsFragment,
 * it gets the show from create or from saved state and renders it through TvShowDetailsViewHolder
 * in onData. updatePlayButton relabels the play button from the show's recent and last watched
 * episodes. It also sets nextEpisode, which play reads first when choosing a start point;
 * onSaveInstanceState writes nextEpisode out and onCreate restores it. Both play and the episodes
 * button call setInitialState on the view model before leaving the screen.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.notNull
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel
import io.norvaza.data.episodeAt
import io.norvaza.data.episodeNext
import io.norvaza.data.getLastWatchedEpisode
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.getSeasonSize
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusDetailsLinearLayout
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.OptionItemView

class TvShowDetailsFragment: AbsDetailsFragment<TvShow>(R.layout.fragment_tv_show_details) {

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val NEXT_EPISODE_KEY = "NEXT_EPISODE_KEY"
        private const val KEY_TV_SHOW_RESTORE = "KEY_TV_SHOW_RESTORE"

        /**
         * Sets data before the fragment is attached; onCreate replaces it only when saved state
         * holds a TvShow.
         */
        fun create(tvShow: TvShow) = TvShowDetailsFragment().apply {
            data = tvShow
        }
    }

    /**
     * Set only by updatePlayButton: null while the recent episode is unfinished, otherwise the
     * episode after it, which may also be null. Read by play and kept across recreation.
     */
    private var nextEpisode: Episode? = null

    override val bufferKey = "TV_SHOW_FAVORITE_REMOVE_ITEM"

    /**
     * The rating and details view models are scoped to this fragment, while the favorite one is
     * scoped to the activity and is shared with that activity's other fragments.
     */
    override val ratingViewModel: UpdateRatingTvShowViewModel by viewModels { appViewModelFactory }
    override val viewModel: DetailsTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    /**
     * On each global focus change, stores the newly focused view's id in the button layout. When
     * focus goes to no view, it writes back the layout's own value, leaving it as it was.
     */
    override val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        val layout = requireView().findViewById<FocusDetailsLinearLayout>(R.id.focus_button_layout)
        layout?.lastSelectedPos = newFocus?.id ?: (requireView().findViewById<FocusDetailsLinearLayout>(R.id.focus_button_layout)).lastSelectedPos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(NEXT_EPISODE_KEY) as? Episode)?.let { nextEpisode = it }
        (savedInstanceState?.getSerializable(KEY_TV_SHOW_RESTORE) as? TvShow)?.let { data = it }
    }

    override fun initViews() {
        // Hidden before super.initViews runs.
        requireView().findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
        super.initViews()
        // When the scroll view itself takes focus, focus is handed on to the play button.
        view?.findViewById<NestedScrollView>(R.id.details_scroll)?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) playButton?.requestFocus() }
        // The episodes button is tinted only when a branding color is set.
        BrandingUtils.color?.let {
            val layout = requireView().findViewById<OptionItemView>(R.id.episodes_button)
            layout?.background = getOptionItemFrame(it)
        }
        requireView().findViewById<OptionItemView>(R.id.episodes_button).apply {
            setOnClickListener {
                data?.let {
                    // Resets the view model state before navigating to the episode list, as play
                    // does before starting the player.
                    viewModel.setInitialState()
                    NavigationUtils.gotoTvShowEpisodes(context, it)
                }
            }
        }
    }

    override fun onData(data: TvShow) {
        super.onData(data)
        // Fills the main details section only when it exists, then reveals the content container.
        detailsMain?.let {
            TvShowDetailsViewHolder(it).update(data)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.content_linear_container)?.visibility =
                View.VISIBLE
    }

    override fun play(context: Context, data: Identifiable) {
        // Only TvShow data starts playback; any other Identifiable does nothing.
        if (data is TvShow) {
            viewModel.setInitialState()
            // Start point falls back in order: the stored next episode, then the recent episode
            // if unfinished, then Coordinates(0, 0).
            PlayerUtils.play(context, data,
                    nextEpisode?.coordinates ?: getRecentEpisode(data)?.takeIf { it.isFinished.not() }?.coordinates ?: Coordinates(0, 0),
                    playFromBeginning)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // nextEpisode may be null; onCreate's type check then skips it on restore.
        outState.putSerializable(NEXT_EPISODE_KEY, nextEpisode)
        // Only the id and title of the show are kept
        data?.let { outState.putSerializable(KEY_TV_SHOW_RESTORE, TvShow(it.id, it.title)) }
        super.onSaveInstanceState(outState)
    }

    override fun updatePlayButton() {
        // Nothing changes when there is no data or no recent episode.
        data?.let {
            getRecentEpisode(it)?.let { recentEpisode ->
                val lastWatchedEpisode = getLastWatchedEpisode(it)
                // Example: duration 2,700,000 and progress 900,000 leave 1,800,000, in the same
                // units as progress, for getHourMin.
                val timeRemaining = recentEpisode.duration - recentEpisode.progress
                // Null when no episode has been watched last.
                val seasonSize = lastWatchedEpisode?.let { episode -> it.getSeasonSize(episode.seasonNumber) }
                val watchedCounter = requireView().findViewById<TextView>(R.id.watched_episodes_counter)

                if (lastWatchedEpisode.notNull()) {
                    watchedCounter.visibility = View.VISIBLE
                    // The label shows the episode number, the season size and the season number.
                    watchedCounter.text = getString(R.string.watched_episodes_counter,
                            lastWatchedEpisode?.episodeNumber, seasonSize, lastWatchedEpisode?.seasonNumber)
                } else {
                    watchedCounter.visibility = View.GONE
                }
                if (recentEpisode.isFinished.not()) {
                    playFromBeginningButton?.visibility = View.VISIBLE
                    // Cleared so that play falls back to the unfinished recent episode and resumes
                    // it.
                    nextEpisode = null
                    // A null percentage counts as 0 and is scaled by 100, so 0.25 becomes 25.
                    playButton?.setProgress(recentEpisode.progressPercentage.orZero() * 100)
                    // The progress bar is shown only after the first 30 seconds
                    playButton?.findViewById<LinearLayout>(R.id.progress)?.visibility =
                            if (recentEpisode.progress > 30000L) View.VISIBLE else View.GONE
                    playButton?.setOptionText(getString(R.string.button_resume_tv_show,
                            recentEpisode.seasonNumber, recentEpisode.episodeNumber))
                    playButton?.setTimeRemainingText(getString(R.string.time_remaining, TimeUtils.getHourMin(timeRemaining)))
                } else {
                    // Focus moves to the play button before this button is hidden, so focus does
                    // not stay on a hidden view.
                    if (playFromBeginningButton?.focused == true) playButton?.requestFocus()
                    playFromBeginningButton?.visibility = View.GONE
                    playButton?.findViewById<LinearLayout>(R.id.progress)?.visibility = View.GONE
                    // The episode after the recent one, or null when episodeNext finds none.
                    nextEpisode = getRecentEpisode(it)?.coordinates?.let { coordinates -> it.episodeNext(coordinates) }
                    // Without a next episode, the label names the episode at Coordinates(0, 0),
                    // which matches play's last fallback.
                    playButton?.setOptionText(getString(R.string.button_play_tv_show,
                            nextEpisode?.seasonNumber ?: it.episodeAt(Coordinates(0, 0))?.seasonNumber,
                            nextEpisode?.episodeNumber ?: it.episodeAt(Coordinates(0, 0))?.episodeNumber))
                }
            }
        }
    }
}
