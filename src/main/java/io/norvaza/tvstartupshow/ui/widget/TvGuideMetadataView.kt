/*
 * Fills one channel's program panel: onProgramSelected sets the logo, channel, title, time and
 * description texts and the reminder mark, and updateCurrentLive goes through that same method.
 * The view inflates its layout into itself and keeps one PlayerView with no controls. setPlayer
 * swaps that view's player, and fadeOutPlayerPreview fades the view out after a delay.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.R

/**
 * The TV guide's panel above the grid: the selected program of a channel, whether it has a
 * reminder, and the channel's preview.
 */
class TvGuideMetadataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TvGuideMetadata(context, attrs) {

    private val playerView: PlayerView

    init {
        // Inflating must come first, because the lookups below search this view's own children.
        View.inflate(context, R.layout.tv_guide_metadata_layout, this)
        playerView = findViewById(R.id.metadata_player)
        playerView.useController = false
    }

    override fun onProgramSelected(liveTv: LiveTv, program: LiveTv.Program, reminders: List<Reminder>) {
        setChannelLogo(liveTv.imageUrl)
        findViewById<TextView>(R.id.metadata_channel).text = liveTv.title
        findViewById<TextView>(R.id.metadata_title).text = program.title ?: noInfoString
        findViewById<TextView>(R.id.metadata_time).text = program.getDurationDisplay()
        findViewById<TextView>(R.id.metadata_description).text = program.description ?: noInfoString
        // Only a reminder with this channel's id and a start equal to the program's start shows
        // the mark; an empty list hides it.
        findViewById<View>(R.id.metadata_reminder).isVisible = reminders.any {
            it.epgId == liveTv.id && it.startTime == program.start
        }
    }

    /**
     * The clock moved on: the panel shows the channel's current program again.
     */
    fun updateCurrentLive(liveTv: LiveTv, program: LiveTv.Program, reminders: List<Reminder>) =
        onProgramSelected(liveTv, program, reminders)

    override fun setPlayer(player: Player?) {
        playerView.player = player
        // A fade started by fadeOutPlayerPreview is cancelled and the preview made fully visible
        // again for the new player.
        playerView.animate().cancel()
        playerView.alpha = 1f
    }

    fun fadeOutPlayerPreview(delay: Long) {
        playerView.animate().alpha(0f).setStartDelay(delay).start()
    }
}
