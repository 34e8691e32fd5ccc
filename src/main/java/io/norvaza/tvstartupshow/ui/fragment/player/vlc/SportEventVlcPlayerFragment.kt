/*
 * Plays a sport event in the VLC player, hiding the previous, next and subtitle controls. create
 * stores the event and a restart flag, and initViews replays that event once the view exists.
 * Events emitted by the media view model take the same onSportEvent path, and updateLink asks that
 * view model to reload the current event.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class SportEventVlcPlayerFragment : AbsVlcPlayerFragment() {

    private val mediaViewModel: MediaSportEventViewModel by viewModels(factoryProducer = { appViewModelFactory })
    private val historyViewModel: SaveHistorySportEventViewModel by viewModels(factoryProducer = { appViewModelFactory })
    private var sportEvent: SportEvent? = null
    private var playFromBeginning: Boolean = false

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, ::onSportEvent)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.GONE
        // An event set through create is only played here, because onSportEvent needs the view for
        // the title and controller.
        sportEvent?.let { onSportEvent(it) }
    }

    override val hasControl = true
    override fun updateLink() {
        sportEvent?.also { mediaViewModel.updateMedia(it) }
    }

    private fun onSportEvent(sportEvent: SportEvent) {
        this.sportEvent = sportEvent
        // The flag is never cleared, so each later event, including reloads from updateLink, also
        // has its progress zeroed before play.
        if (playFromBeginning) sportEvent?.progress = 0L
        playerViewModel.play(sportEvent, shouldReset)
        requireView().findViewById<TextView>(R.id.title_text).text = sportEvent?.title
        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.sportevent_seek_distance).toLong()
        // The lambda captures this event, so the progress saved on pause belongs to the event that
        // installed it.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(sportEvent)) }
        onEnded = vlcControllerViewHolder::setMovieSportEventReplayIcon
    }

    companion object {

        /**
         * playFromBeginning defaults to false, leaving the event's stored progress untouched.
         */
        fun create(sportEvent: SportEvent, playFromBeginning: Boolean = false): SportEventVlcPlayerFragment {
            val sportEventVlcPlayerFragment = SportEventVlcPlayerFragment()
            sportEventVlcPlayerFragment.sportEvent = sportEvent
            sportEventVlcPlayerFragment.playFromBeginning = playFromBeginning
            return sportEventVlcPlayerFragment
        }
    }
}
