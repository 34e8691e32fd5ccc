/*
 * Plays a single sport event inside the shared ExoPlayer fragment base. create() stores the event
 * and a restart flag on a new instance. initViewModels subscribes to the media view model and
 * plays the stored event at once. updateLink asks that view model for fresh media, and the result
 * comes back through the same onSportEvent path. onSportEvent is the one place that starts
 * playback, sets the title and installs the pause and end callbacks, and the current event is kept
 * in the saved state bundle so it can be shown again after recreation.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class SportEventExoPlayerFragment : AbsExoPlayerFragment() {

    //#############################################
    // Member Property
    //#############################################
    private val mediaViewModel: MediaSportEventViewModel by viewModels {
        appViewModelFactory
    }
    private val historyViewModel: SaveHistorySportEventViewModel by viewModels {
        appViewModelFactory
    }
    private var sportEvent: SportEvent? = null
    private var playFromBeginning: Boolean = false

    //#############################################
    // Override Methods
    //#############################################
    override val seekDistanceIntegerRes: Int? = R.integer.sportevent_seek_distance
    override val hasControl: Boolean = true

    override fun initViewModels() {
        super.initViewModels()
        // Media refreshed through updateLink arrives here, while the event set by create() is
        // played directly on the next line without waiting for the view model.
        mediaViewModel.itemLiveData.handle(this, ::onSportEvent)
        sportEvent?.let(::onSportEvent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A recreated fragment is built through its no-argument constructor, so the fields set by
        // create() start empty again; the serialized event under this key is what carries it over.
        outState.putSerializable(SPORT_EVENT_DATA_KEY, sportEvent)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (savedInstanceState?.getSerializable(SPORT_EVENT_DATA_KEY) as? SportEvent)?.let {
            onSportEvent(it, false)
        }
    }

    override fun initViews() {
        super.initViews()
        // A single event has no neighbours or guide, so these controls are removed from the
        // layout, while the subtitles entry below is only made INVISIBLE and keeps its space.
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.tv_guide).visibility = View.GONE
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
            View.INVISIBLE
    }

    override fun updateLink() {
        // With no event loaded, nothing is requested.
        sportEvent?.let(mediaViewModel::updateMedia)
    }

    override fun onAviError() {
        sportEvent?.let { sportEvent ->
            PlayerUtils.play(
                requireContext(),
                sportEvent
            )
        }
    }

    //#############################################
    // Private Methods
    //#############################################
    private fun onSportEvent(sportEvent: SportEvent, shouldPlay: Boolean = true) {
        this.sportEvent = sportEvent
        // With playFromBeginning set, stored progress is cleared first (an event saved at 90000
        // goes to 0), and the play call is also flagged as a restart.
        if (playFromBeginning) {
            sportEvent?.apply {
                progress = 0L
            }
        }
        playerViewModel.play(
            sportEvent,
            reset = shouldReset,
            shouldRestart = playFromBeginning
        )
        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent.title
        // The lambda captures this event, so each new event replaces the callback and each pause
        // saves progress for the event now playing.
        onPause = {
            historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent))
        }
        onEnded = ::setReplayIcon
    }

    //#############################################
    // Companion
    //#############################################
    companion object {

        private const val SPORT_EVENT_DATA_KEY = "SPORT_EVENT_DATA_KEY"

        /**
         * playFromBeginning defaults to false, so saved progress is kept unless the caller asks
         * otherwise.
         */
        fun create(sportEvent: SportEvent,
                   playFromBeginning: Boolean = false): SportEventExoPlayerFragment {
            return SportEventExoPlayerFragment().apply {
                this.sportEvent = sportEvent
                this.playFromBeginning = playFromBeginning
            }
        }
    }
}
