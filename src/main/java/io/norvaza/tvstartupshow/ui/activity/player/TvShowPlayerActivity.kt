/*
 * Starts playback of a tv show episode from one of two kinds of intent. A Coordinates intent gets
 * its show through the static tvShowBuffer, which createIntent sets and handleData clears after
 * reading, and it plays without fetching. An Episode intent makes the view model fetch the show.
 * Both paths observe tvShowLiveData, find the episode by season and episode number, and pass it to
 * onDataReady, which picks an Exo or VLC fragment.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.data.episodeAt
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.ui.fragment.player.exo.TvShowExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.TvShowVlcPlayerFragment

class TvShowPlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }

    // Activity handling
    override fun handleData(intent: Intent) {
        val data = intent.getSerializableExtra("DATA_EXTRA")
        if (data is Coordinates) {
            // The show is not carried in the intent. It must have been buffered by the Coordinates
            // createIntent in the same process, or this throws. The buffer is cleared right away,
            // so a second handleData for the same intent also throws.
            val tvShow = tvShowBuffer ?: throw IllegalArgumentException("Buffer should not be null!")
            tvShowBuffer = null

            val targetEpisode = tvShow.episodeAt(data)
            if (targetEpisode == null) {
                finish()
            } else if (NetworkUtils.isConnected(context = this)) {
                initViewModel(targetEpisode, fetch = false, playFromBeginning = intent.getBooleanExtra("PLAY_FROM_BEGINNING", false))
            } else {
                // When offline, only an error dialog is shown (if errorDialog is non-null).
                // Nothing plays and the activity stays open.
                errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
            }
        } else if (data is Episode) {
            // playFromBeginning keeps its default of false on this path.
            initViewModel(data, fetch = true)
        }
    }

    private fun initViewModel(episode: Episode, fetch: Boolean, playFromBeginning: Boolean = false) {
        viewModel.tvShowLiveData.handle(
            owner = this,
            observer = { tvShow ->
                val targetEpisode = tvShow.episodeAt(episode.seasonNumber, episode.episodeNumber)

                if (targetEpisode == null) {
                    finish()
                } else {
                    if (playFromBeginning) {
                        // Setting progress to 0 changes the episode object inside the emitted
                        // show, so playback starts from the beginning.
                        targetEpisode.progress = 0
                    }
                    onDataReady(tvShow, targetEpisode)
                }
            },
            loadingObserver = {}
        )

        viewModel.updateWithTvShow(episode, fetch)
    }

    private fun onDataReady(tvShow: TvShow, episode: Episode) {
        val playerType = when (episode.mediaType) {
            MediaType.TS -> PlayerType.EXO
            MediaType.AVI -> PlayerType.VLC
            else -> settingsViewModel.vodPlayerType
        }

        val playerFragment = when (playerType) {
            // The fragments receive coordinates rather than the episode and find it again within
            // tvShow.
            PlayerType.EXO -> TvShowExoPlayerFragment.create(tvShow, episode.coordinates)
            PlayerType.VLC -> TvShowVlcPlayerFragment.create(tvShow, episode.coordinates)
        }

        setupFragment(playerFragment)
    }

    companion object {
        /**
         * There is one slot shared by all instances. A later createIntent call replaces a show
         * that has not been read yet.
         */
        private var tvShowBuffer: TvShow? = null

        fun createIntent(
            context: Context,
            tvShow: TvShow,
            coordinates: Coordinates,
            playFromBeginning: Boolean = false
        ): Intent {
            return Intent(context, TvShowPlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", coordinates)
                putExtra("PLAY_FROM_BEGINNING", playFromBeginning)
            }.also {
                // This runs once the intent is built and stores the show for handleData to read.
                tvShowBuffer = tvShow
            }
        }

        fun createIntent(context: Context, episode: Episode): Intent {
            return Intent(context, TvShowPlayerActivity::class.java).apply {
                // No buffer is used here because the episode itself is serialized into the extra.
                putExtra("DATA_EXTRA", episode)
            }
        }
    }
}
