/*
 * Connects the on-screen controls of a VLC-backed player to a VlcPlayerManager and turns remote
 * key presses into focus states. init must run first: it stores the manager and callbacks, tints
 * the views, and installs the click, scrub and key listeners. handleKeyEvent restarts the hide
 * timer and maps each key-down to a FocusState, whose setter runs the matching display or playback
 * action before it stores the state. Player events reach onEventListener, which refreshes the
 * icon, position and duration. While the user scrubs, the shared canUpdateProgress flag stops
 * those position updates.
 */
package io.norvaza.tvstartupshow.ui.viewholder.vlc

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.TimeBar
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.*
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvcoreui.ui.*
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.player.state.AnimationState
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState.*
import io.norvaza.tvstartupshow.ui.fragment.player.state.*
import io.norvaza.tvstartupshow.ui.fragment.player.utils.RestartableTimer
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.*
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.*
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText
import org.videolan.libvlc.MediaPlayer

/**
 * View holder of the VLC player controller; handles its key events and playback controls
 */
open class VlcControllerViewHolder(val itemView: View) {
    /**
     * Null until init runs; manageScroll and toggleIcon use safe calls, so before init seeking
     * does nothing and the icon falls back to the play arrow.
     */
    private var playerManager: VlcPlayerManager? = null
    var onReplayClicked: (() -> Unit)? = null
    var onSeekToEndListener: (() -> Unit)? = null
    /**
     * Called on every key-down through resetEpisodesCounter; it is a no-op until init supplies a
     * callback.
     */
    private var episodesCallback: () -> Unit = {}
    protected var onBackPressCallback: () -> Unit = {}

    /**
     * Cleared while the time bar is being scrubbed, so incoming progress events cannot overwrite
     * the dragged position; onScrubStop sets it back.
     */
    private var canUpdateProgress: Boolean = true

    var onSubtitlesClick: () -> Unit = {}
    var onAudioClick: () -> Unit = {}
    /**
     * Gates handleSeekKey: while false, seek keys do nothing. Its negation is also given to the
     * hide timer as neverInvokeCondition.
     */
    var isControlProcessed: Boolean = false
    var isSeeking: Boolean = false

    /**
     * Base step for one seek key press; handleSeekKey multiplies it by the time bar's boost and by
     * the direction sign.
     */
    var seekDistance: Long = 0L

    var animationState = AnimationState.NO_ANIMATION
    /**
     * Boolean view over animationState; setting false returns it to NO_ANIMATION.
     */
    var isAnimating: Boolean
        get() = animationState == AnimationState.ANIMATING
        set(boolean) {
            animationState = if (boolean) AnimationState.ANIMATING else AnimationState.NO_ANIMATION
        }

    open var focusState = FocusState.NO_FOCUS
        set(value) {
            // While animating, a new state is dropped entirely: no action runs and the stored
            // value stays unchanged.
            if (isAnimating) return

            when (value) {
                FOCUS_TOP_CONTENT, NO_FOCUS -> Unit
                FOCUS_PLAY_PAUSE -> {
                    showControllerWithFocusedPlayButton()
                }
                FOCUS_AND_ACTION_PLAY_PAUSE -> {
                    // triggers play/pause and shows the controller with the play button focused
                    itemView.play_img.callOnClick()
                    showControllerWithFocusedPlayButton()
                }
                FOCUS_PROGRESS -> {
                    // focusState still reads the previous value here because the field is assigned
                    // only at the end; coming from NO_FOCUS shows just the progress bar, otherwise
                    // the additional details are hidden.
                    if (focusState == NO_FOCUS) {
                        showOnlyProgress()
                    } else {
                        hideAdditionalDetailsWithAnimation()
                    }
                    itemView.exo_progress.requestFocus()
                }
                PROGRESS_RIGHT -> {
                    manageScroll(isForwardEvent = true)
                }
                PROGRESS_LEFT -> {
                    manageScroll(isForwardEvent = false)
                }
            }

            // Assigned after the action so that the branches above can compare against the
            // previous state, as FOCUS_PROGRESS does.
            field = value
        }

    /**
     * Lazy because it needs the context cast to AppCompatActivity for its lifecycleScope; that
     * cast throws ClassCastException if the view's context is not an AppCompatActivity. When the
     * timer fires, it resets focus and hides the controller with animation.
     */
    val hideControllerTimer: RestartableTimer by lazy {
        RestartableTimer((itemView.context as AppCompatActivity).lifecycleScope,
            HIDE_NAVIGATION_DELAY,
            {
                focusState = NO_FOCUS
                hideControllerWithAnimation()
            }).apply {
            neverInvokeCondition = { !isControlProcessed }
        }
    }

    /**
     * Only View.VISIBLE counts as visible; INVISIBLE and GONE both count as hidden.
     */
    val isControllerVisible: Boolean
        get() = itemView.visibility == View.VISIBLE

    /**
     * Initializes and sets up ViewHolder
     */
    fun init(onBackPressCallback: () -> Unit, playerManager: VlcPlayerManager, episodesCallback: () -> Unit) {
        // The first access here creates the timer, so init must run on a view whose context is an
        // AppCompatActivity.
        hideControllerTimer.restart()
        this.playerManager = playerManager
        this.episodesCallback = episodesCallback
        this.onBackPressCallback = onBackPressCallback

        itemView.back_button.setOnClickWithoutAnimationListener(this) {
            onBackPressCallback()
        }

        // When there is no branding color, the layout's default tints stay in place.
        val color = BrandingUtils.getColor()

        if (color != null) {
            val white = ContextCompat.getColor(itemView.context, R.color.white)
            val imageColor = DrawableUtils.getFocusableColor(color, white)
            itemView.back_button.imageTintList = imageColor
            itemView.play_img.imageTintList = DrawableUtils.getFocusableColor(color, white)
            // Alpha 24 out of 255 gives a faint white for the buffered and unplayed parts of the
            // bar.
            val unFocusedColor = ColorUtils.setAlphaComponent(white, 24)
            itemView.exo_progress.setBufferedColor(unFocusedColor)
            itemView.exo_progress.setUnplayedColor(unFocusedColor)

        }

        itemView.play_img.setOnClickWithoutAnimationListener(this) {
            // hasEnded is checked first, so pressing play on a finished video replays it instead
            // of toggling; otherwise playWhenReady decides whether this press pauses or resumes.
            when {
                playerManager.hasEnded -> {
                    isSeeking = false
                    onReplayClicked?.invoke()
                }

                playerManager.playWhenReady -> {
                    playerManager.pause()
                }
                else -> {
                    playerManager.resume()
                }
            }
        }

        // Sets the starting icon from the manager that was just stored.
        itemView.play_img.toggleIcon()

        itemView.exo_progress.addListener(VlcTimeBarListener(playerManager))

        blockBottomControllerNativeFocus()

        // On focus, the played part takes the branding color, and the scrubber takes that color or
        // colorAccent when there is none. On blur, played returns to white and the scrubber turns
        // transparent, so the handle shows only while focused. The unplayed color changes only
        // when a branding color exists.
        itemView.exo_progress.setOnFocusChangeListener { _, hasFocus ->
            BrandingUtils.getColor()?.let {
                itemView.exo_progress?.setUnplayedColor(if (hasFocus) {
                    ColorUtils.setAlphaComponent(it, 24)
                } else {
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(itemView.context, R.color.white),
                        24)
                })
            }
            itemView.exo_progress.setScrubberColor(if (hasFocus) {
                BrandingUtils.getColor()?.let {
                    itemView.exo_progress.setPlayedColor(it)
                }
                BrandingUtils.getColor() ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
            } else {
                itemView.exo_progress.setPlayedColor(ContextCompat.getColor(itemView.context, R.color.white))
                ContextCompat.getColor(itemView.context, R.color.transparent)
            })
        }


        itemView.audio_change.setOnClickWithoutAnimationListener(this) {
            onAudioClick()
        }

        itemView.subtitles_icon_text.setOnClickWithoutAnimationListener(this) {
            onSubtitlesClick()
        }
    }

    private fun manageScroll(isForwardEvent: Boolean) {
        // Seeking is skipped once playback has ended, even though the PROGRESS_RIGHT or
        // PROGRESS_LEFT state is still stored.
        if (playerManager?.hasEnded == true) return
        playerManager?.handleSeekKey(isForwardEvent, itemView.exo_progress.boost)
    }

    private fun blockBottomControllerNativeFocus() {
        // The time bar consumes every key, so its own key handling never runs and seeking goes
        // only through handleKeyEvent and focusState; play_img consumes only codes for which
        // isProgressEvent is true.
        itemView.exo_progress.setOnKeyListener { _, _, _ -> true }
        itemView.play_img.setOnKeyListener { _, code, _ ->
            code.isProgressEvent()
        }
    }

    /**
     * The time bar records every event, key-ups included. Only key-downs restart the hide timer
     * and run the dispatch; key-ups only end a scroll-seek.
     */
    fun handleKeyEvent(keyEvent: KeyEvent) {
        itemView.exo_progress.recordKeyEvent(keyEvent)
        if (keyEvent.isActionDown()) {
            hideControllerTimer.restart()
            resetEpisodesCounter()
            handleKeyEvent(keyEvent.keyCode)
        } else if (keyEvent.isActionUp()) {
            handleUpActionAfterScrolling()
        }
    }

    private fun resetEpisodesCounter() {
        episodesCallback()
    }

    /**
     * Moves the focus and updates the focus state for a pressed key
     */
    protected open fun handleKeyEvent(eventCode: Int) {
        itemView.commit {
            if (eventCode.isDpadDownEvent()
                && play_img.visibility != View.VISIBLE
                && next.isFocused
            ) {
                next.requestFocus()
            }

            if (eventCode.isDpadDownEvent()
                && play_img.visibility != View.VISIBLE
                && previous.isFocused
            ) {
                previous.requestFocus()
            }

            if (eventCode.isDpadDownEvent()
                && play_img.visibility == View.VISIBLE
                && (next.isFocused || previous.isFocused)
            ) {
                play_img.requestFocus()
            }

            if (eventCode.isDpadDownEvent()
                && play_img.visibility == View.VISIBLE
            ) {
                play_img.requestFocus()
            }



            // On a vertical key, when play_img is hidden and none of the listed side buttons holds
            // focus, focus falls back to back_button.
            if (eventCode.isDpadVerticalEvent()
                && play_img.visibility != View.VISIBLE
                && !audio_change.isFocused
                && !subtitles_icon_text.isFocused
                && !resize_btn.isFocused
                && !sleep_timer_icon_text.isFocused
                && !next.isFocused
                && !previous.isFocused
            ) {
                back_button.requestFocus()
            }

            if (eventCode.isDpadDownEvent()
                && auto_play_img.visibility == View.VISIBLE
            ) {
                auto_play_img.requestFocus()
            }

            if (eventCode.isDpadDownEvent()
                && replay_img.visibility == View.VISIBLE
            ) {
                replay_img.requestFocus()
            }

            when {
                // Branches are tried in order and only the first match applies. Back, or a
                // vertical key while a progress state is active, leaves the bar: handleBackPress
                // runs while the old state is still set, then focus resets.
                eventCode.isBackKeyEvent()
                        || (focusState.isProgressFocusState() && eventCode.isDpadVerticalEvent()) -> {
                    handleBackPress()
                    focusState = NO_FOCUS
                    showBackPressAnimation()
                }
                eventCode.isMediaPlayPauseEvent() -> focusState = FOCUS_AND_ACTION_PLAY_PAUSE
                eventCode.isFocusProgressEvent() -> focusState = FOCUS_PROGRESS
                // When the top content already holds a focused child and the controller is active,
                // the key stays with the top content instead of reaching the progress or play
                // branches below.
                player_top_content.hasFocusedChild && focusState != NO_FOCUS -> {
                    focusState = FOCUS_TOP_CONTENT
                }
                eventCode.isDpadVerticalEvent() && focusState == NO_FOCUS -> focusState = FOCUS_PLAY_PAUSE
                eventCode.isProgressRightEvent() -> focusState = PROGRESS_RIGHT
                eventCode.isProgressLeftEvent() -> focusState = PROGRESS_LEFT
                // Center toggles playback only when shouldPause holds, meaning the controller is
                // hidden or a progress state is active.
                eventCode.isDpadCenterEvent() && shouldPause -> focusState = FOCUS_AND_ACTION_PLAY_PAUSE
            }
        }
    }

    protected open fun handleBackPress() {
        // Back leaves the screen only when the controller is hidden; when it is visible, the
        // calling branch resets focus instead.
        if (!isControllerVisible) onBackPressCallback()
    }

    /**
     * Because && binds tighter than ||, this reads: a media scroll key while the bar is unfocused,
     * or a progress key while nothing is focused or play_img has focus.
     */
    internal fun Int.isFocusProgressEvent(): Boolean = isMediaScrollEvent()
            && !itemView.exo_progress.isFocused || (isProgressEvent()
            && (focusState == NO_FOCUS || itemView.play_img.isFocused))

    private fun handleUpActionAfterScrolling() {
        // Releasing a key clears isSeeking only when the stored state is a progress scroll state.
        if (focusState.isProgressScrollFocusState()) {
            isSeeking = false
        }
    }

    private val shouldPause get() = !isControllerVisible || focusState.isProgressFocusState()

    /**
     * Seeks by seekDistance scaled by boost, forward or backward
     */
    private fun VlcPlayerManager.handleSeekKey(isForward: Boolean, boost: Long = 1L) {
        // Example: seekDistance 10000, boost 2 and backward give a shift of -20000, which
        // shiftPosition turns into rewind(20000).
        if (isControlProcessed) {
            if (!itemView.exo_progress.isFocused) {
                itemView.exo_progress.requestFocus()
            }
            shiftPosition(seekDistance * boost * if (isForward) 1 else -1)
            isSeeking = true
        }
    }

    private fun VlcPlayerManager.shiftPosition(shift: Long) {
        // A released player is left untouched, so late key presses cannot reach it.
        if (!this.isReleased()) {
            if (shift < 0L) {
                this.rewind(-shift)
            } else {
                this.forward(shift)
            }
            // When paused, the bar and label are updated directly from the new position, and
            // landing at the end triggers onSeekToEndListener; while playing, this step is
            // skipped.
            if (!playWhenReady) {
                updatePosition(getCurrentPosition())
                if (hasEnded) onSeekToEndListener?.invoke()
            }
        }
    }

    /**
     * Update screen using Event
     */
    fun onEventListener(playerManager: VlcPlayerManager, event: MediaPlayer.Event?, shouldToggleIcon: Boolean = true) {
        // Callers pass shouldToggleIcon = false to keep the current play or pause icon.
        if (shouldToggleIcon) itemView.play_img.toggleIcon()

        // Only non-null events whose type equals PROGRESS_UPDATE_EVENT_TYPE move the bar, and only
        // while no scrub is in progress; the event's timeChanged becomes the position.
        if (event.shouldUpdateProgress) event?.run { updatePosition(timeChanged) }

        // The duration is refreshed on every call, whatever the event type and even for a null
        // event.
        playerManager.getDuration().run {
            itemView.exo_progress.setDuration(this)
            itemView.exo_duration.text = TimeUtils.getHourMinSec(this)
        }
    }

    /**
     * Keeps the bar and the position label in step, both using the same value.
     */
    private fun updatePosition(position: Long) {
        itemView.exo_progress.setPosition(position)
        itemView.exo_position.text = TimeUtils.getHourMinSec(position)
    }


    private val MediaPlayer.Event?.shouldUpdateProgress: Boolean
        get() = this != null && this.type == PROGRESS_UPDATE_EVENT_TYPE && canUpdateProgress

    /**
     * Shows pause while playWhenReady is true and the play arrow otherwise, including before init.
     */
    private fun ImageView.toggleIcon() {
        setImageResource(
            if (playerManager?.playWhenReady == true) R.drawable.ic_pause_player
            else R.drawable.ic_play_arrow
        )
    }

    /**
     *  For Movie or Sport Event
     */
    fun setMovieSportEventReplayIcon() {
        // Acts as a toggle: each call swaps replay_img and play_img, so a second call restores the
        // play button.
        if (itemView.replay_img.visibility != View.VISIBLE) {
            itemView.replay_img.visibility = View.VISIBLE
            itemView.play_img.visibility = View.GONE
        } else {
            itemView.replay_img.visibility = View.GONE
            itemView.play_img.visibility = View.VISIBLE
        }
    }

    /**
     * For Tv Show
     */
    fun setTvShowReplayIcon() {
        // The same toggle as above, swapping auto_play_img with play_img.
        if (itemView.auto_play_img.visibility != View.VISIBLE) {
            itemView.auto_play_img.visibility = View.VISIBLE
            itemView.play_img.visibility = View.GONE
        } else {
            itemView.auto_play_img.visibility = View.GONE
            itemView.play_img.visibility = View.VISIBLE
        }
    }

    /**
     * Show the view
     */
    fun showController() {
        // Changes only visibility; the hide timer and focusState are left as they are.
        itemView.visibility = View.VISIBLE
    }

    /**
     * Hide the view
     */
    fun hideController() {
        itemView.visibility = View.GONE
    }

    /**
     * Seeks the player when the time bar is scrubbed
     */
    private inner class VlcTimeBarListener(val playerManager: VlcPlayerManager) : TimeBar.OnScrubListener {
        /**
         * During a drag only the label follows; the player is not moved until the scrub stops.
         */
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            itemView.exo_position.text = TimeUtils.getHourMinSec(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            canUpdateProgress = false
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // Seeks even when canceled is true, then reads back the player's position so the bar
            // shows where playback actually is.
            playerManager.setCurrentPosition(position)
            updatePosition(playerManager.getCurrentPosition())
            canUpdateProgress = true
        }
    }

    companion object {
        /**
         * Given to RestartableTimer as the delay before the controller hides itself.
         */
        private const val HIDE_NAVIGATION_DELAY = 5000
        /**
         * Compared with MediaPlayer.Event.type in shouldUpdateProgress.
         */
        private const val PROGRESS_UPDATE_EVENT_TYPE = 267
    }
}

// Views of the controller layout
private val View.play_img: ImageView get() = findViewById(R.id.play_img)
/**
 * Each accessor calls findViewById on every access; nothing is cached, and all of them are private
 * to this file.
 */
private val View.back_button: ImageView get() = findViewById(R.id.back_button)
private val View.next: ImageView get() = findViewById(R.id.next)
private val View.previous: ImageView get() = findViewById(R.id.previous)
private val View.replay_img: ImageView get() = findViewById(R.id.replay_img)
private val View.auto_play_img: ImageView get() = findViewById(R.id.auto_play_img)
private val View.exo_progress: CustomTimeBar get() = findViewById(R.id.exo_progress)
private val View.exo_position: TextView get() = findViewById(R.id.exo_position)
private val View.exo_duration: TextView get() = findViewById(R.id.exo_duration)
private val View.audio_change: VerticalIconText get() = findViewById(R.id.audio_change)
private val View.subtitles_icon_text: VerticalIconText get() = findViewById(R.id.subtitles_icon_text)
private val View.resize_btn: VerticalIconText get() = findViewById(R.id.resize_btn)
private val View.sleep_timer_icon_text: VerticalIconText get() = findViewById(R.id.sleep_timer_icon_text)
private val View.player_top_content: ConstraintLayout get() = findViewById(R.id.player_top_content)
