/*
 * Launches live TV playback for one channel out of a list. createIntent puts the index, refresh
 * flag, category and fake flag into the intent, but it parks the channel list in a static buffer.
 * handleData rebuilds the play object from that buffer and then empties it. When a refresh is
 * requested, the current channel is reloaded through the view model and swapped into the list
 * before a player fragment is chosen. API errors either retry that reload or close the screen.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.ui.fragment.player.exo.LiveTvExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.LiveTvVlcPlayerFragment

class LiveTvPlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Read from the intent in onCreate; it stays false when the launch carried no flag.
     */
    var isFake = false

    private var liveTv: LiveTv? = null

    companion object {

        private const val LIVE_TV_CATEGORY = "LIVE_TV_CATEGORY"

        // The channel list is handed to the activity through this buffer, not through the intent
        private var liveTvBuffer: List<LiveTv>? = null

        private const val ERROR_429 = 429

        private const val IS_FAKE = "IS_FAKE"

        private const val UPDATE_EXTRA = "UPDATE_EXTRA"

        fun createIntent(
            context: Context,
            playObject: LiveTvPlayObject,
            update: Boolean,
            category: String,
            isFake: Boolean = false
        ): Intent {
            return Intent(context, LiveTvPlayerActivity::class.java).apply {
                // Only the position goes in the intent; the list it indexes into travels through
                // liveTvBuffer.
                putExtra("DATA_EXTRA", playObject.index)
                putExtra(UPDATE_EXTRA, update)
                putExtra(LIVE_TV_CATEGORY, category)
                putExtra(IS_FAKE, isFake)

                // Programs keep only their title and time range
                playObject.liveTvs.forEach {
                    it.programs.setAll(it.programs.map { p ->
                        LiveTv.Program(p?.title, null, p?.start, p?.stop)
                    })
                }

                // This overwrites any list left by an earlier createIntent that was never
                // consumed.
                liveTvBuffer = playObject.liveTvs
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFake = intent.getBooleanExtra(IS_FAKE, false)
    }

    override fun handleData(intent: Intent) {
        val index = intent.getIntExtra("DATA_EXTRA", 0)

        // A missing buffer falls back to an empty list.
        val liveTvPlayObject = LiveTvPlayObject(liveTvBuffer ?: emptyList(), index)
        val liveTvCategory = intent.getStringExtra(LIVE_TV_CATEGORY)

        // Stored before the validity check so handleError can retry the reload for this channel.
        this.liveTv = liveTvPlayObject.currentItem
        // The buffer is cleared once read, so running handleData again without a new createIntent
        // sees an empty list.
        liveTvBuffer = null

        if (!liveTvPlayObject.isValid) {
            throw IllegalArgumentException("Incorrect play index")
        }

        // Defaults to true, so an intent without the flag still triggers a refresh.
        val update = intent.getBooleanExtra(UPDATE_EXTRA, true)
        if (update) {
            with(viewModel) {
                // The refreshed channel replaces only its own slot: with index 2 in five channels,
                // slot 2 is swapped and the other four are passed on unchanged.
                itemLiveData.handle(this@LiveTvPlayerActivity, observer = {
                    val items = liveTvPlayObject.liveTvs.toMutableList()
                    items[liveTvPlayObject.index] = it

                    onDataReady(liveTvPlayObject.copy(liveTvs = items), update, liveTvCategory ?: "")
                }, loadingObserver = {})
                // The reload is requested only after the observer above is attached.
                update(liveTvPlayObject.currentItem)
            }
        } else {
            onDataReady(liveTvPlayObject, update, liveTvCategory ?: "")
        }
    }

    override fun handleError(error: DataErrorType) {
        when (error) {
            is DataErrorType.ApiError -> {
                errorDialog?.showDataErrorAlert(this, error, onAgree = {
                    // HTTP 429 (too many requests) closes the player instead of retrying
                    if (error.code == ERROR_429) finish()
                    else liveTv?.let { viewModel.update(it) }
                }, onNeutralOption = { finish() })
            }
            else -> super.handleError(error)
        }
    }

    private fun onDataReady(liveTvPlayObject: LiveTvPlayObject, update: Boolean, category: String) {
        // The fragment follows the live TV player setting; both player types get the same play
        // object, flag and category.
        val fragment = when (settingsViewModel.liveTvPlayerType) {
            PlayerType.EXO -> LiveTvExoPlayerFragment.create(liveTvPlayObject, update, category)
            PlayerType.VLC -> LiveTvVlcPlayerFragment.create(liveTvPlayObject, update, category)
        }

        setupFragment(fragment)
    }
}
