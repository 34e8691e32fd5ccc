/*
 * Shows a playback row with an icon, a title, a remaining-time label and a rounded progress bar.
 * Focus colors apply only after `setOnFocusChangeListener` is called, because `init` passes no
 * callback to `applyFocusWithShadow`. The wrapper recolors the progress fill and the time label
 * first. It then derives the track color from the fill, updates `focused` to tint the title and
 * icon, and finally calls the caller's listener.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

class PlaybackInfoItemView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * This uses the default synchronized lazy and falls back to `colorAccent` when there is no
     * branding color.
     */
    private val focusColor: Int by lazy {
        BrandingUtils.color ?: ContextCompat.getColor(context!!, R.color.colorAccent)
    }
    /**
     * This is resolved eagerly, so a null context throws at construction.
     */
    private val nonFocusColor: Int = ContextCompat.getColor(context!!, R.color.white_tv)
    private val onFocusChanged: (Boolean) -> Unit = { hasFocus -> focused = hasFocus }

    var focused = false
        set(value) {
            setColor(if (value) focusColor else nonFocusColor)
            field = value
        }

    init {
        inflate(context, R.layout.playback_info_item_layout, this)

        // Reads the same attribute names as `OptionItemView`, but from this view's styleable.
        context?.obtainStyledAttributes(attrs, R.styleable.PlaybackInfoItemView)?.let { typedArray ->
            setOptionText(typedArray.getString(R.styleable.PlaybackInfoItemView_option_item_text))
            setIcon(typedArray.getDrawable(R.styleable.PlaybackInfoItemView_option_item_icon))
            typedArray.recycle()
        }

        applyFocusWithShadow()
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, hasFocus ->
            context?.let {
                // Unfocused uses `white_tv`, which is the same resource as `nonFocusColor`, looked
                // up again on each call.
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).progressColor =
                    if (hasFocus) focusColor else ContextCompat.getColor(it, R.color.white_tv)
                findViewById<TextView>(R.id.time_remaining).setTextColor(
                    if (hasFocus) focusColor else ContextCompat.getColor(
                        it, R.color.white_tv
                    )
                )
            }
            // This must come after the fill update, since it reads the fill just set. For example,
            // focus gives the track the focus color at alpha 77 of 255. If context is null, the
            // block above is skipped and the track follows the previous fill.
            findViewById<RoundCornerProgressBar>(R.id.progress_bar).progressBackgroundColor =
                ColorUtils.setAlphaComponent(
                    findViewById<RoundCornerProgressBar>(R.id.progress_bar).progressColor,
                    70 + 7
                )
            // The title and icon are recolored before the caller is notified.
            onFocusChanged.invoke(hasFocus)
            l?.onFocusChange(v, hasFocus)
        }
    }

    fun setOptionText(charSequence: CharSequence?) {
        charSequence?.let {
            findViewById<TextView>(R.id.option_text).text = it
        }
    }

    fun setTimeRemainingText(charSequence: CharSequence?) {
        // Null input leaves the current text.
        charSequence?.let {
            findViewById<TextView>(R.id.time_remaining).text = it
        }
    }

    fun setIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(R.id.option_icon).setImageResource(iconId)
    }

    fun setIcon(icon: Drawable?) {
        findViewById<ImageView>(R.id.option_icon).setImageDrawable(icon)
    }

    fun setProgress(progressPercentage: Float) {
        // The value is passed unchanged, with no clamping here.
        findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgress(progressPercentage)
    }

    private fun setColor(@ColorInt color: Int?) {
        // Callers pass non-null colors, so the null branch is not reached by `focused`.
        color?.let {
            findViewById<TextView>(R.id.option_text).setTextColor(color)
            findViewById<ImageView>(R.id.option_icon).setColorFilter(color)
        }
    }
}
