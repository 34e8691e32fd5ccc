/*
 * Shows a banner for the channel that is playing now, with its current program title, that
 * program's time range and a "playing now" label with an icon in the branding colour. The banner's
 * state comes from two setters: setMode stores the font size and restyles the program title, and
 * changeCurrentPlayingLiveTv stores the playing channel. onProgramSelected reads both each time
 * the guide selection changes to decide whether the banner is visible and what it shows. Calling
 * it before either setter has run leaves the banner hidden.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvstartupshow.R

class TvGuideRejimDedaView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Milliseconds to wait after inflation before the three text views are marked selected.
         */
        private const val TEXT_DELAY = 1500L
    }

    /**
     * While this is null, onProgramSelected hides the banner.
     */
    private var currentPlayingLiveTv: LiveTv? = null

    private val noInfoString: String by lazy {  context.getString(R.string.no_info) }
    /**
     * Resolved once at construction; if BrandingUtils gives null, the theme's colorAccent is used
     * instead.
     */
    private val brandingColor: Int = BrandingUtils.getColor()
            ?:  context.getColorFromAttr(R.attr.colorAccent)
    private var fontMode: TvGuideFontSize = TvGuideFontSize.SMALL

    init {
        View.inflate(context, R.layout.tv_guide_rejim_deda, this)
        // Reads the lazy property so the string is loaded during init rather than on first use.
        noInfoString
        // Cleared first so that the views only become selected once the delayed blocks below run.
        findViewById<MaterialTextView>(R.id.rejim_deda_channel).isSelected = false
        findViewById<MaterialTextView>(R.id.rejim_deda_program_title).isSelected = false
        findViewById<MaterialTextView>(R.id.rejim_deda_time).isSelected = false

        // Start the marquee of the text views after a delay
        findViewById<MaterialTextView>(R.id.rejim_deda_channel).launchWithDelay(TEXT_DELAY) {
            findViewById<MaterialTextView>(R.id.rejim_deda_channel).isSelected = true
        }
        findViewById<MaterialTextView>(R.id.rejim_deda_program_title).launchWithDelay(TEXT_DELAY) {
            findViewById<MaterialTextView>(R.id.rejim_deda_program_title).isSelected = true
        }
        findViewById<MaterialTextView>(R.id.rejim_deda_time).launchWithDelay(TEXT_DELAY) {
            findViewById<MaterialTextView>(R.id.rejim_deda_time).isSelected = true
        }
    }

    /**
     * Formats both ends with TimeUtils and joins them with " - ", giving for example "start -
     * stop".
     */
    private fun LiveTv.Program.getDurationTime(): String {
        return TimeUtils.getTimeString(start) + " - " + TimeUtils.getTimeString(stop)
    }

    /**
     * The banner hides when the font mode is SMALL or nothing is playing. Otherwise it shows only
     * when the selected program is not equal to the playing channel's current program. Its text
     * always describes the playing channel, not the selected one.
     */
    fun onProgramSelected(liveTv: LiveTv, program: LiveTv.Program) {
        val playingLiveTv = currentPlayingLiveTv
        if (fontMode != TvGuideFontSize.SMALL && playingLiveTv != null) {
            val currentLiveTv = playingLiveTv.getCurrentTimeProgram()
            visibility = if (program != currentLiveTv) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<MaterialTextView>(R.id.rejim_deda_channel)?.text = currentPlayingLiveTv?.title
                    ?: noInfoString
            findViewById<MaterialTextView>(R.id.rejim_deda_program_title)?.text = currentLiveTv?.title
                    ?: noInfoString
            // No noInfoString fallback here, so a null current program leaves the time text empty.
            findViewById<MaterialTextView>(R.id.rejim_deda_time)?.text = currentLiveTv?.getDurationTime()
            findViewById<MaterialTextView>(R.id.rejim_deda_playing_now)?.apply {
                setTextColor(brandingColor)
                text = context.getString(R.string.tv_guide_playing_now)
                // Draws the icon at the default_margin_medium size, tinted with the same branding
                // colour as the label.
                drawableStart(this, R.drawable.ic_sensors, R.dimen.default_margin_medium, brandingColor)
            }
        } else visibility = View.GONE
    }

    /**
     * Also gates onProgramSelected, which hides the banner in SMALL mode. MEDIUM and LARGE restyle
     * only the program title, and SMALL leaves its current appearance unchanged.
     */
    fun setMode(tvGuideMode: TvGuideFontSize) {
        fontMode = tvGuideMode
        when (tvGuideMode) {
            TvGuideFontSize.SMALL -> Unit
            TvGuideFontSize.MEDIUM -> TextViewCompat.setTextAppearance(findViewById(R.id.rejim_deda_program_title), R.style.TextAppearance_MyTheme_DedMedium)
            TvGuideFontSize.LARGE -> TextViewCompat.setTextAppearance(findViewById(R.id.rejim_deda_program_title), R.style.TextAppearance_MyTheme_DedMedium)
        }
    }

    fun changeCurrentPlayingLiveTv(playingLiveTv: LiveTv?) {
        currentPlayingLiveTv = playingLiveTv
    }

    private fun drawableStart(view: MaterialTextView, drawableId: Int, @DimenRes sizeRes: Int, @ColorInt color: Int) {
        val drawable = ContextCompat.getDrawable(view.context, drawableId)
        val size = view.resources.getDimensionPixelSize(sizeRes)
        // setCompoundDrawables uses the drawable's own bounds, so a square of the given size is
        // set before it is attached.
        drawable?.setBounds(0, 0, size, size)
        // The tint list has one entry, for the not-focused state, mapped to the given colour.
        TextViewCompat.setCompoundDrawableTintList(
                view,
                ColorStateList(
                        arrayOf(intArrayOf(-android.R.attr.state_focused)),
                        intArrayOf(color)
                )
        )
        view.setCompoundDrawables(drawable, null, null, null)
    }
}
