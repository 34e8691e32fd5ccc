/*
 * Plays the episodes of one TV show and wires the player controls around the current episode: the
 * next and previous buttons, an episodes strip, a seasons dialog and subtitle choice. The starting
 * episode comes from the fields set in create, and later episodes arrive through
 * mediaViewModel.itemLiveData. Either way they land in onEpisode, which rebinds every handler so
 * each one captures that episode. Switching goes through updateEpisode, and before each switch the
 * old episode's progress is saved with playerViewModel.saveProgress and historyViewModel. A
 * continue-watching dialog gates automatic advancing once episodesCounter reaches
 * EPISODES_WITHOUT_PAUSE_COUNT, and while it is open isPauseDialog stops onEpisode from starting
 * playback.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.episodeAt
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.objects.showContinueWatchingDialog
import io.norvaza.tvstartupshow.objects.showTvShowSeasonsDialog
import io.norvaza.tvstartupshow.ui.adapter.EpisodesTvShowAdapter
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.forceHideMoreEpisodes
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideMoreEpisodesWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showMoreEpisodesWithAnimation
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class TvShowExoPlayerFragment : AbsExoPlayerFragment() {

    private val mediaViewModel by viewModels<MediaTvShowViewModel> { appViewModelFactory }
    private val historyViewModel by viewModels<SaveHistoryTvShowEpisodeViewModel> { appViewModelFactory }

    /**
     * Position of the current episode in the show. It is set by create and updateEpisode and is
     * read by initViewModels and onAviError.
     */
    private var episodeCoordinates = Coordinates(0, 0)

    /**
     * Season whose episodes the strip lists. onEpisode sets it to the playing episode's season,
     * and the seasons dialog sets it to the picked season.
     */
    private var firstCheckedSeason: Season? = null
    private var tvShow: TvShow? = null
    /**
     * True while the continue-watching dialog is waiting for an answer. While it is set, onEpisode
     * binds the views but does not call playerViewModel.play.
     */
    private var isPauseDialog: Boolean = false
    internal var episode: Episode? = null
    /**
     * Forces the starting episode's progress to 0 in onEpisode. updateEpisode clears it, so later
     * episodes keep their saved progress.
     */
    private var playFromBeginning = false

    override val hasControl = true

    override val seekDistanceIntegerRes: Int
        get() = R.integer.tvshow_seek_distance

    // In RTL layouts the "next" and "previous" views swap their roles
    private val nextButton: ImageView
        get() = if (requireContext().isRtl()) requireView().findViewById(R.id.previous) else requireView().findViewById(R.id.next)

    private val previousButton: ImageView
        get() = if (requireContext().isRtl()) requireView().findViewById(R.id.next) else requireView().findViewById(R.id.previous)

    /**
     * One adapter serves the fragment's whole life. Only its onPlayClick is reassigned each time
     * onEpisode runs.
     */
    internal val moreEpisodesAdapter by lazy {
        EpisodesTvShowAdapter()
    }

    internal val recyclerViewEpisodes: CoolScrollHorizontalGridView
        get() = requireView().findViewById(R.id.recycler_view_more_episodes)

    companion object {
        private const val EPISODES_WITHOUT_PAUSE_COUNT = 3

        // Sets the fields on a new instance before it is attached; initViewModels and initViews
        // read them later.
        fun create(tvShow: TvShow, coordinates: Coordinates, playFromBeginning: Boolean = false): TvShowExoPlayerFragment {
            return TvShowExoPlayerFragment().apply {
                this.tvShow = tvShow
                this.episodeCoordinates = coordinates
                this.playFromBeginning = playFromBeginning
            }
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        // The subscription comes before resolving the starting episode, so any episode the media
        // view model delivers later also goes through onEpisode. If episodeAt finds nothing,
        // nothing plays until such a delivery.
        mediaViewModel.itemLiveData.handle(this, ::onEpisode)
        episode = tvShow?.episodeAt(episodeCoordinates)?.also(::onEpisode)
    }

    override fun initViews() {
        super.initViews()
        nextButton.visibility = View.VISIBLE
        previousButton.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.tv_guide).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.episodes_icon_text).visibility = View.VISIBLE

        // The strip starts hidden; the episodes button is the only thing in this class that shows
        // it.
        forceHideMoreEpisodes()
        recyclerViewEpisodes.adapter = moreEpisodesAdapter

        // A subtitle choice is applied to every episode of the show and then passed to
        // mediaViewModel to be stored.
        onSubtitlesChosen = { subtitles ->
            tvShow?.updateEpisodesDefaultSubtitles(subtitles)
            tvShow?.let { mediaViewModel.updateDefaultSubtitles(it) }
        }
    }

    /**
     * Asks the media view model to refresh the current episode; the result comes back through
     * itemLiveData into onEpisode.
     */
    override fun updateLink() {
        episode?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onEpisode(episode: Episode) {
        this.episode = episode

        // Uses the branding colour when BrandingUtils returns one, otherwise the app accent. It is
        // used to tint the next and previous buttons.
        val colorAccent = BrandingUtils.getColor() ?: resources.getColor(R.color.colorAccent)

        // playFromBeginning applies only to the starting episode; updateEpisode clears it when
        // another episode is chosen.
        if (playFromBeginning) episode.progress = 0
        // The show must contain a season with the episode's seasonNumber, because first throws
        // NoSuchElementException when none matches.
        firstCheckedSeason = tvShow?.seasons?.first { it.number == episode.seasonNumber }
        requireView().findViewById<MaterialTextView>(R.id.more_episodes_seasons).text =
            getString(R.string.season_dropdown, episode.seasonNumber.toString())
        if (!isPauseDialog) playerViewModel.play(episode, reset = shouldReset)
        // The subtitles button stays hidden until checkIfSubtitlesAndAudioExists finds subtitle
        // data.
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.title_text).text =
            getString(R.string.player_tv_show_title, episode.tvShowTitle)
        requireView().findViewById<TextView>(R.id.subtitle_text).text = getString(
            R.string.details_tv_show_title,
            episode.seasonNumber,
            episode.episodeNumber,
            episode.title
        )

        // Pauses playback if needed and shows the strip filled with the season's episodes. It
        // passes the player position run through limitedBy with 0 and the episode duration.
        requireView().findViewById<ImageButton>(R.id.episodes_icon_text).setOnClickWithoutAnimationListener {
            setHideMoreEpisodesBackButton()
            showMoreEpisodesWithAnimation()
            firstCheckedSeason?.let {
                moreEpisodesAdapter.update(
                    it.episodes,
                    episode,
                    playerViewModel.player.currentPosition.limitedBy(0L, episode.duration.orZero())
                )
            }
            recyclerViewEpisodes.clipToOutline = true
            // The strip is indexed by episodeNumber - 1, so episodes must be listed in order
            // starting at 1. Example: episode 4 scrolls to position 3.
            recyclerViewEpisodes.scrollToPosition(episode.episodeNumber - 1)
            recyclerViewEpisodes.requestFocus()
        }

        requireView().findViewById<MaterialTextView>(R.id.more_episodes_seasons).setOnClickWithoutAnimationListener {
            onSeasonsDropdown()
        }

        // When a next episode exists, gotoNextEpisode serves both the next button and the end of
        // playback. On the last episode, ending shows the replay icon instead.
        val nextEpisode = tvShow?.episodeNext(episode.coordinates)
        if (nextEpisode != null) {
            val gotoNextEpisode: () -> Unit = {

                episodesCounter++
                val updatedEpisode = playerViewModel.saveProgress(episode)
                historyViewModel.saveHistory(updatedEpisode)
                tvShow?.let { show -> historyViewModel.saveLastWatchedEpisode(show, updatedEpisode) }

                if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
                    // Blocks playback until the user answers. Confirming clears the flag, resets
                    // the counter to 0 and advances. Declining triggers activity back navigation.
                    isPauseDialog = true
                    tvShow?.title?.let { tvShowTitle ->
                        showContinueWatchingDialog(requireContext(), tvShowTitle, {
                            isPauseDialog = false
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
            nextButton.setOnClickWithoutAnimationListener {
                // Setting -1 makes the increment in gotoNextEpisode leave 0, so a manual skip
                // restarts the count. Starting from 0, automatic ends take it to 1, 2 and 3, and
                // the third end shows the dialog.
                episodesCounter = -1
                gotoNextEpisode()
            }
            nextButton.isEnabled = true
            onEnded = gotoNextEpisode
        } else {
            nextButton.isEnabled = false
            onEnded = ::setReplayIcon
        }
        nextButton.imageTintList = DrawableUtils.getFocusableColor(
            colorAccent,
            resources.getColor(if (nextButton.isEnabled) R.color.white else R.color.gray_disabled)
        )

        val previousEpisode = tvShow?.episodePrevious(episode.coordinates)
        // The previous handler is installed only when a previous episode exists; otherwise the
        // button is just disabled and grey.
        if (previousEpisode != null) previousButton.setOnClickWithoutAnimationListener {
            val updatedEpisode = playerViewModel.saveProgress(episode)
            historyViewModel.saveHistory(updatedEpisode)
            tvShow?.let { show -> historyViewModel.saveLastWatchedEpisode(show, updatedEpisode) }
            updateEpisode(previousEpisode)
        }
        previousButton.isEnabled = previousEpisode != null
        previousButton.imageTintList = DrawableUtils.getFocusableColor(
            colorAccent,
            resources.getColor(if (previousButton.isEnabled) R.color.white else R.color.gray_disabled)
        )

        // Saves progress and history for the episode captured by this onEpisode call whenever the
        // base class reports a pause.
        onPause = {
            val updatedEpisode = playerViewModel.saveProgress(episode)
            historyViewModel.saveHistory(updatedEpisode)
            tvShow?.let { show -> historyViewModel.saveLastWatchedEpisode(show, updatedEpisode) }
        }

        // Picking the playing episode only resumes it and closes the strip. Any other episode
        // needs a network connection, saves the current progress first, and then switches.
        moreEpisodesAdapter.onPlayClick = { selectedEpisode ->
            if (selectedEpisode == episode) {
                playerViewModel.resume()
                hideMoreEpisodesWithAnimation()
                checkIfSubtitlesAndAudioExists()
            } else {
                ifNetworkConnected {
                    val updatedEpisode = playerViewModel.saveProgress(episode)
                    historyViewModel.saveHistory(updatedEpisode)
                    tvShow?.let { show -> historyViewModel.saveLastWatchedEpisode(show, updatedEpisode) }
                    updateEpisode(selectedEpisode)
                    hideMoreEpisodesWithAnimation()
                    setAudioAndLoader()
                }
            }
            episodesCounter = -1
        }

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickWithoutAnimationListener {
            showSubtitlesDialog(playerViewModel)
        }
    }

    /**
     * Opens a dialog listing the seasons, with the strip's current season preselected. Picking one
     * refills the strip and updates the dropdown text.
     */
    private fun onSeasonsDropdown() {
        val tvShowSeasons = tvShow?.seasons?.toList()
        val textView = requireView().findViewById<MaterialTextView>(R.id.more_episodes_seasons)
        firstCheckedSeason?.let {
            if (tvShowSeasons == null) return@let

            showTvShowSeasonsDialog(requireContext(), it, tvShowSeasons) { season ->
                textView.text = getString(
                    R.string.season_dropdown,
                    tvShow?.seasons?.getOrNull(season.index)?.title
                )
                // Unlike the episodes button, this passes the player position without limiting it.
                moreEpisodesAdapter.update(season.episodes, episode, playerViewModel.player.currentPosition)
                // The strip scrolls only when the season changes. It goes to the playing episode
                // if that episode is in the picked season, and to the start otherwise.
                if (season != firstCheckedSeason) {
                    val number = season.number
                    if (episode != null && number == episode?.seasonNumber) {
                        recyclerViewEpisodes.scrollToPosition(episode?.let { current -> current.episodeNumber - 1 } ?: 0)
                    } else {
                        recyclerViewEpisodes.scrollToPosition(0)
                    }
                }
                recyclerViewEpisodes.requestFocus()
                firstCheckedSeason = season
            }
        }
    }

    /**
     * Audio tracks are read immediately, but subtitle data is read after 600 ms. The audio button
     * is shown only when there is more than one track and is never hidden here.
     */
    internal fun checkIfSubtitlesAndAudioExists() {
        val list = playerViewModel.audioTracks.orEmpty()
        launchWithDelay(600L) {
            requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
                if (playerViewModel.subtitlesData.value?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            if (list.size > 1) requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility = View.VISIBLE
        }
    }

    /**
     * Pauses running playback before the strip opens. wasResumed records whether playback was
     * running, so the back button resumes only in that case.
     */
    private fun setHideMoreEpisodesBackButton() {
        if (playerViewModel.player.playWhenReady) {
            playerViewModel.pause()
            wasResumed = true
            requireView().findViewById<ImageView>(R.id.back_button_episodes).setOnClickWithoutAnimationListener {
                playerViewModel.resume()
                hideMoreEpisodesWithAnimation()
                setAudioAndLoader()
            }
        } else {
            wasResumed = false
            requireView().findViewById<ImageView>(R.id.back_button_episodes).setOnClickWithoutAnimationListener {
                hideMoreEpisodesWithAnimation()
                setAudioAndLoader()
            }
        }
    }

    override fun onAviError() {
        // Restarts the show at the current coordinates through PlayerUtils. It does nothing when
        // the fragment has no context.
        tvShow?.let { PlayerUtils.play(context ?: return, it, episodeCoordinates) }
    }

    /**
     * The single entry point for switching episodes. It records the new coordinates, clears
     * playFromBeginning and asks the media view model for the episode. When there is no network
     * connection, it also calls onEpisode directly with the given episode.
     */
    internal fun updateEpisode(episode: Episode) {
        episodeCoordinates = episode.coordinates
        playFromBeginning = false
        mediaViewModel.update(episode)
        onMediaChanged()
        if (!NetworkUtils.isConnected(requireContext())) {
            onEpisode(episode)
        }
    }
}
