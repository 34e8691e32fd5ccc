/*
 * Row of four category text buttons whose view ids map to SearchType values. A click reports the
 * type through onButtonClick, then restyles every button so that only the clicked one is enabled,
 * reporting its label through onToggle, and finally marks it selected with a white shadow. Callers
 * can also select a category in code via toggleSelectedButton(SearchType), which restyles and
 * fires onToggle but neither fires onButtonClick nor changes the selected flag or shadows.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

class CategoryButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var onButtonClick: (onButtonClick: SearchType) -> Unit = {}
    var onToggle: (onToggle: String) -> Unit = {}

    init {
        inflate(context, R.layout.category_buttons, this)
        registerListeners()
        buttonsList.forEach { it.applyFocusWithShadow() }
    }

    /**
     * Has no backing field, so it can be read from init above; each read runs four view lookups in
     * a fixed order: movies, TV shows, sport events, live TV.
     */
    private val buttonsList: List<MaterialTextView>
        get() = listOf<MaterialTextView>(
            findViewById<MaterialTextView>(R.id.movies_button),
            findViewById<MaterialTextView>(R.id.tvshows_button),
            findViewById<MaterialTextView>(R.id.sportevents_button),
            findViewById<MaterialTextView>(R.id.livetv_button)
        )

    fun registerListeners() {
        buttonsList.forEach {
            it.setOnClickListener {
                onButtonClick(getButtonType(it))
                toggleSelectedButton(it)
                setSelectedButton(it)
            }
        }
    }

    private fun setSelectedButton(view: View) {
        // Shadow colors are set only on API 28 and later; on older versions this method changes
        // neither the selected flag nor any shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            buttonsList.forEach {
                it.isSelected = false
                // Unselected buttons use the branding color at 0.4 opacity, or 0 at 0.4 when no
                // branding color is set.
                it.outlineAmbientShadowColor =
                    ColorTransparencyUtils.setOpacity(BrandingUtils.getColor() ?: 0, 0.4f)
            }
            view.isSelected = true
            view.outlineAmbientShadowColor = ColorTransparencyUtils.setOpacity(Color.WHITE, 0.4f)
        }
    }

    private fun toggleSelectedButton(view: View) {
        buttonsList.forEach { toggleButton(it, it == view) }
    }

    private fun toggleButton(button: TextView, enable: Boolean) {
        // Only the enabled button reports its text, so one click yields one onToggle call.
        if (enable) onToggle(button.text.toString())
        button.background = DrawableUtils.getSettingsCategoryButtonBackground(context, enable)
        button.setTextColor(DrawableUtils.getSettingsCategoryTextColor(context, enable))
    }

    fun toggleSelectedButton(searchType: SearchType) {
        val button = getButtonView(searchType)
        buttonsList.forEach { toggleButton(it, it == button) }
    }

    /**
     * Any id outside the four buttons falls back to MOVIE.
     */
    private fun getButtonType(view: View): SearchType {
        return when (view.id) {
            R.id.movies_button -> SearchType.MOVIE
            R.id.tvshows_button -> SearchType.TV_SHOW
            R.id.sportevents_button -> SearchType.SPORT_EVENT
            R.id.livetv_button -> SearchType.LIVE_TV
            else -> SearchType.MOVIE
        }
    }

    private fun getButtonView(searchType: SearchType): MaterialTextView {
        return when (searchType) {
            SearchType.MOVIE -> findViewById<MaterialTextView>(R.id.movies_button)
            SearchType.TV_SHOW -> findViewById<MaterialTextView>(R.id.tvshows_button)
            SearchType.SPORT_EVENT -> findViewById<MaterialTextView>(R.id.sportevents_button)
            SearchType.LIVE_TV -> findViewById<MaterialTextView>(R.id.livetv_button)
        }
    }

}
