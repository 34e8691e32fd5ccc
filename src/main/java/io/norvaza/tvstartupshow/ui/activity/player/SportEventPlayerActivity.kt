/*
 * Plays a sport event passed in the launch intent. handleData reads the SportEvent extra,
 * subscribes to the view model's item live data, then hands the event to the view model. When data
 * arrives, onDataReady picks a player from the media type and passes the fragment to
 * setupFragment.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.ui.fragment.player.exo.SportEventExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.SportEventVlcPlayerFragment

class SportEventPlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }

    // Activity handling
    override fun handleData(intent: Intent) {
        // The cast throws if the extra is missing or is not a SportEvent. createIntent writes it
        // under this same key.
        val sportEvent = intent.getSerializableExtra("DATA_EXTRA") as SportEvent

        viewModel.itemLiveData.handle(
            owner = this,
            observer = this::onDataReady,
            loadingObserver = {}
        )

        // The observer is attached before update is called, so the resulting item reaches
        // onDataReady.
        viewModel.update(sportEvent)
    }

    private fun onDataReady(data: SportEvent) {
        // TS always maps to EXO and AVI always maps to VLC. Any other media type falls back to the
        // VOD player type chosen in settingsViewModel.
        val playerType = when (data.mediaType) {
            MediaType.TS -> PlayerType.EXO
            MediaType.AVI -> PlayerType.VLC
            else -> settingsViewModel.vodPlayerType
        }

        val playerFragment = when (playerType) {
            PlayerType.EXO -> SportEventExoPlayerFragment.create(data)
            PlayerType.VLC -> SportEventVlcPlayerFragment.create(data)
        }

        setupFragment(playerFragment)
    }

    companion object {
        fun createIntent(context: Context, sportEvent: SportEvent): Intent {
            return Intent(context, SportEventPlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", sportEvent)
            }
        }
    }
}
