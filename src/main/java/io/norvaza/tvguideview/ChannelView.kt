/*
 * Renders one channel cell of the program guide: serial number, logo, title, favorite marker and
 * autoplay icon. The init block inflates the layout, and every setter and update method then finds
 * its child view by id on each call. update fills the whole cell from a ProgramGuideChannel.
 * updateFocusState and updateFavorite change single parts afterwards.
 */
package io.norvaza.tvguideview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.textAppearance
import io.norvaza.tvguideview.utils.DrawableUtils
import io.norvaza.tvguideview.utils.ImageUtils

class ChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @StyleRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Index 0 is the unfocused white color and index 1 is the brand color used on focus. It is
     * built on first use because it needs context resources.
     */
    private val textColorState by lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(
            ContextCompat.getColor(context, R.color.white_tv),
            context.getBrandColor()
        )
    }

    var textAppearance: Int = defStyleAttr
        set(@StyleRes value) {
            field = value

            findViewById<MaterialTextView>(R.id.guide_channel_name)
                .run {
                    textAppearance(value)
                    ellipsize = TextUtils.TruncateAt.END
                    // Only the CardTitle appearance gets two lines; any other gets one, and longer
                    // names end in an ellipsis.
                    maxLines = when (value) {
                        R.style.TextAppearance_MyTheme_CardTitle -> 2
                        else -> 1
                    }
                }
        }

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its layout space while hidden.
     */
    var showPlayIcon = false
        set(value) {
            field = value

            findViewById<ImageView>(R.id.guide_channel_icon_autoplay)
                .visibility = when {
                value -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }

    init {
        // Must come before any lookup, since the setters and update methods all search inside this
        // inflated layout.
        inflate(context, R.layout.program_guide_item_channel, this)

        this.background = DrawableUtils.getBackground(
            backgroundColor = ContextCompat.getColor(context, R.color.dark_gray),
            cornerRadius = resources.getDimension(R.dimen.default_rounded_corner)
        )
    }

    private fun onColorState(colorState: IntArray, state: Boolean): Int {
        return when {
            state -> colorState[1]
            else -> colorState[0]
        }
    }

    /**
     * Unlike the autoplay icon, the favorite marker uses GONE, so it frees its space when hidden.
     */
    fun updateFavorite(isFavorite: Boolean) {
        findViewById<ImageView>(R.id.guide_channel_icon_favorite)
            .visibility = when {
            isFavorite -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun updateFocusState(hasFocus: Boolean) {
        findViewById<MaterialTextView>(R.id.guide_channel_name)
            .setTextColor(onColorState(textColorState, hasFocus))
    }

    fun updateSerialNumber(serialNumber: Int) {
        findViewById<MaterialTextView>(R.id.guide_channel_serial_number)
            .text = serialNumber.toString()
    }

    /**
     * Returns at once for a null channel. Otherwise it tints the autoplay icon but leaves its
     * visibility to showPlayIcon.
     */
    fun update(channel: ProgramGuideChannel?) {
        channel ?: return
        updateSerialNumber(channel.serialNumber)

        val liveTv = channel.liveTv
        ImageUtils.loadWithDrawable(
            context = context,
            url = liveTv.imageUrl,
            view = findViewById<AppCompatImageView>(R.id.guide_channel_logo),
            defaultWidth = resources.getDimensionPixelSize(R.dimen.tv_guide_channel_logo_size),
            drawable = R.drawable.ic_live_tv
        )
        findViewById<MaterialTextView>(R.id.guide_channel_name).text = liveTv.title
        updateFavorite(liveTv.isFavorite)

        findViewById<ImageView>(R.id.guide_channel_icon_autoplay)
            .setColorFilter(context.getBrandColor())
    }

}
