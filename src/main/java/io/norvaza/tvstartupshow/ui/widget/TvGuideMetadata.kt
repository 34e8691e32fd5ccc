/*
 * An abstract base for TV guide metadata panels. Subclasses render a selected program and handle
 * the player, while this class stores the currently playing channel and the font mode set by
 * callers. Its helpers load a channel logo into the channel_image view, which the subclass layout
 * must provide. They also put a tinted icon at the start of a text view and format a program's
 * time span.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleObserver

import com.google.android.exoplayer2.Player
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

abstract class TvGuideMetadata @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
  protected val noInfoString by lazy { context.getString(R.string.no_info) }
  protected val brandingColor: Int by lazy { context.getBrandColor() }

  protected var currentPlayingLiveTv: LiveTv? = null
  abstract fun onProgramSelected(liveTv: LiveTv, program: LiveTv.Program, reminders: List<Reminder>)
  /**
   * Only setMode writes this, so overrides of setMode that skip super leave it at SMALL.
   */
  private var fontMode: TvGuideFontSize = TvGuideFontSize.SMALL

  init {
    // Resolve the lazy values right away.
    noInfoString
    brandingColor
  }

  abstract fun setPlayer(player: Player?)

  open fun setMode(tvGuideMode: TvGuideFontSize) {
    this.fontMode = tvGuideMode
  }

  open fun changeCurrentPlayingLiveTv(playingLiveTv: LiveTv?) {
    currentPlayingLiveTv = playingLiveTv
  }

  protected fun setChannelLogo(logoUrl: String?) {
    context?.let { ctx ->
      val size = context.resources.getDimensionPixelSize(R.dimen.tv_guide_image_size)
      // A URL is loaded at the guide image size; without one, a built-in live TV icon is loaded
      // with no size given.
      if (logoUrl != null) {
        ImageUtils.loadWithTransparent(ctx, logoUrl, findViewById<ImageView>(R.id.channel_image), size)
      } else {
        ImageUtils.loadWithTransparent(ctx, R.drawable.ic_live_tv, findViewById<ImageView>(R.id.channel_image))
      }
    }
  }

  protected fun MaterialTextView.drawableStart(@DrawableRes icon: Int, @DimenRes size: Int, @ColorInt color: Int) {
    val drawable = ContextCompat.getDrawable(context, icon)
    val iconSize = resources.getDimensionPixelSize(size)
    // setCompoundDrawables draws with the bounds the drawable already has, so the icon is sized
    // here to a square of iconSize pixels.
    drawable?.setBounds(0, 0, iconSize, iconSize)
    TextViewCompat.setCompoundDrawableTintList(
        this,
        ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_focused)),
            intArrayOf(color)
        )
    )
    this.setCompoundDrawables(drawable, null, null, null)
  }

  protected fun LiveTv.Program.getDurationDisplay(): String {
    // Joins the formatted start and stop times with a spaced dash.
    return TimeUtils.getTimeString(this.start) + " - " + TimeUtils.getTimeString(this.stop)
  }
}
