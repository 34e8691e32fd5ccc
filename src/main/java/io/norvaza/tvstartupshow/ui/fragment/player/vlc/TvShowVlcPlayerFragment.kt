/*
 * Plays the episodes of one TV show in the VLC player and handles previous/next navigation,
 * default subtitles and saving watch history. create stores the show, the starting coordinates and
 * a restart flag. initViews looks up the starting episode and passes it to onEpisode, which also
 * receives every episode that the media view model emits later. onEpisode starts playback, sets
 * the titles, and rebuilds onEnded, the button handlers and onPause around that one episode.
 * updateEpisode switches episodes through the view model, and calls onEpisode directly when the
 * device is offline.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.episodeAt
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showContinueWatchingDialog
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.showControllerWithAnimation
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class TvShowVlcPlayerFragment : AbsVlcPlayerFragment() {

    companion object {

        /**
         * Sets the fields on a new instance. With playFromBeginning left false, the episode's
         * stored progress is kept.
         */
        fun create(tvShow: TvShow, coordinates: Coordinates, playFromBeginning: Boolean = false) =
            TvShowVlcPlayerFragment().apply {
                this.tvShow = tvShow
                episodeCoordinates = coordinates
                this.playFromBeginning = playFromBeginning
            }

        /**
         * Number of advances in a row after which the continue-watching dialog is shown. The count
         * lives in the inherited episodesCounter.
         */
        private const val EPISODES_WITHOUT_PAUSE_COUNT = 3
    }

    private var tvShow: TvShow? = null

    private var playFromBeginning = false

    private val mediaViewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }

    private val historyViewModel: SaveHistoryTvShowEpisodeViewModel by viewModels { appViewModelFactory }

    private var episode: Episode? = null

    /**
     * Stays at (0, 0) unless create or updateEpisode sets it. It is read only in initViews to pick
     * the starting episode.
     */
    private var episodeCoordinates = Coordinates(0, 0)

    override fun initViewModels() {
        super.initViewModels()
        // Every emission goes through onEpisode, so episodes loaded later by updateMedia or update
        // get the same setup.
        mediaViewModel.itemLiveData.handle(this, ::onEpisode)
    }

    override val hasControl: Boolean = true

    override fun initViews() {
        super.initViews()
        previousButton.visibility = View.VISIBLE
        nextButton.visibility = View.VISIBLE
        // Writes the chosen subtitles into the show's episodes as their default, then saves the
        // show through the view model. Nothing happens when tvShow is null.
        onSubtitlesChosen = { subtitles: SubtitlesIdentity ->
            tvShow?.updateEpisodesDefaultSubtitles(subtitles)
            tvShow?.let { mediaViewModel.updateDefaultSubtitles(it) }
        }
        // If tvShow is null or episodeAt finds nothing, episode stays null and nothing plays here.
        episode = tvShow?.let { it.episodeAt(episodeCoordinates) }?.also(::onEpisode)
    }

    override fun updateLink() {
        // Asks for fresh media for the current episode. Does nothing before an episode is known.
        episode?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onEpisode(episode: Episode) {
        vlcControllerViewHolder.hideControllerTimer.enable()

        // Replaces the episode that the button lambdas and updateLink read from this point on.
        this.episode = episode
        // playFromBeginning applies only to the first delivery; later deliveries keep their
        // progress.
        if (playFromBeginning) {
            episode.progress = 0L
            playFromBeginning = false
        }
        // shouldReset comes from the base class and is passed to play as it stands.
        playerViewModel.play(episode, shouldReset)

        requireView().findViewById<TextView>(R.id.title_text)
            .text = getString(R.string.player_tv_show_title, episode.tvShowTitle)
        requireView().findViewById<TextView>(R.id.subtitle_text)
            .text = getString(
            R.string.details_tv_show_title,
            episode.seasonNumber,
            episode.episodeNumber,
            episode.title
        )

        val color = BrandingUtils.getColor() ?: resources.getColor(R.color.colorAccent)
        // onEnded depends on whether a next episode exists: it becomes gotoNextEpisode when one
        // does, or the controller's replay-icon setter on the last episode.
        onEnded = tvShow?.episodeNext(episode.coordinates)
            ?.let { nextEpisode ->
                val gotoNextEpisode: () -> Unit = {
                    requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
                        View.INVISIBLE
                    requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility =
                        View.INVISIBLE
                    episodesCounter++
                    val savedEpisode = playerViewModel.saveProgress(episode) as Episode
                    historyViewModel.saveHistory(savedEpisode)
                    tvShow?.let { historyViewModel.saveLastWatchedEpisode(it, savedEpisode) }

                    // After several episodes in a row, ask before going on
                    if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
                        tvShow?.title?.let {
                            showContinueWatchingDialog(requireContext(), it, {
                                // Resets the count to 0, so three more automatic advances happen
                                // before the dialog appears again.
                                episodesCounter = 0
                                updateEpisode(nextEpisode)
                            }, {
                                activity?.onBackPressed()
                            })
                        }
                    } else {
                        updateEpisode(nextEpisode)
                    }
                }
                nextButton.setOnClickWithoutAnimationListener(vlcControllerViewHolder) {
                    // -1 plus the ++ in gotoNextEpisode gives 0, so a manual skip restarts the
                    // count. Example: after pressing next, the third episode that ends on its own
                    // brings the counter to 3 and shows the dialog.
                    episodesCounter = -1
                    gotoNextEpisode()

                    requireView().findViewById<ImageView>(R.id.auto_play_img).visibility =
                        View.GONE
                    requireView()
                        .findViewById<VerticalIconText>(R.id.audio_change).visibility =
                        View.INVISIBLE
                    requireView()
                        .findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
                        View.INVISIBLE
                    playedOnce = true
                }
                nextButton.isEnabled = true
                // The same lambda is used by the next button and returned as onEnded.
                gotoNextEpisode
            }
            ?: run {
                nextButton.isEnabled = false
                // Bound reference: when the last episode ends, the replay icon is set instead of
                // advancing.
                vlcControllerViewHolder::setTvShowReplayIcon
            }
        // Passes the branding colour, or colorAccent when BrandingUtils returns null, together
        // with white when enabled or gray when disabled.
        nextButton.imageTintList = DrawableUtils.getFocusableColor(
            color,
            resources.getColor(if (nextButton.isEnabled) R.color.white else R.color.gray_disabled)
        )

        previousButton.run {
            // Enabled only when episodePrevious finds an episode, and the click listener is
            // installed only in that case.
            isEnabled = tvShow?.episodePrevious(episode.coordinates)?.also { prevEpisode ->
                setOnClickWithoutAnimationListener(vlcControllerViewHolder) {
                    requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility =
                        View.INVISIBLE
                    requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
                        View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.auto_play_img).visibility =
                        View.GONE
                    playedOnce = true
                    // Progress, history and last-watched episode are saved for the current episode
                    // before updateEpisode moves away from it.
                    val savedEpisode = playerViewModel.saveProgress(episode) as Episode
                    historyViewModel.saveHistory(savedEpisode)
                    tvShow?.let { historyViewModel.saveLastWatchedEpisode(it, savedEpisode) }
                    updateEpisode(prevEpisode)
                }
            } != null
            imageTintList = DrawableUtils.getFocusableColor(
                color,
                resources.getColor(if (!isEnabled) R.color.gray_disabled else R.color.white)
            )
        }

        // Seek step for TV shows, read from an integer resource.
        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.tvshow_seek_distance).toLong()
        // Pausing saves the same three records that the navigation buttons save.
        onPause = {
            val savedEpisode = playerViewModel.saveProgress(episode) as Episode
            historyViewModel.saveHistory(savedEpisode)
            tvShow?.let { historyViewModel.saveLastWatchedEpisode(it, savedEpisode) }
        }
    }

    /**
     * The coordinates are kept in step so that a later initViews starts from this episode.
     */
    internal fun updateEpisode(episode: Episode) {
        episodeCoordinates = episode.coordinates
        mediaViewModel.update(episode)
        onMediaChanged()
        // Offline, the view model's delivery is not waited for, and the given episode is set up
        // directly.
        if (!NetworkUtils.isConnected(requireContext())) onEpisode(episode)
        // Focuses the top content and shows the controller after every switch.
        vlcControllerViewHolder.focusState = FocusState.FOCUS_TOP_CONTENT
        vlcControllerViewHolder.showControllerWithAnimation()
    }

    /**
     * In right-to-left layouts this returns the view with id next, and nextButton returns
     * previous. Each access looks the view up again, so both getters need the view to exist.
     */
    private val previousButton: ImageView
        get() = if (requireContext().isRtl())
            requireView().findViewById(R.id.next)
        else
            requireView().findViewById(R.id.previous)

    private val nextButton: ImageView
        get() = if (requireContext().isRtl())
            requireView().findViewById(R.id.previous)
        else
            requireView().findViewById(R.id.next)
}
