/*
 * Binds a sport event to a card and styles the card on focus. update fills in the title, shows or
 * hides the favorite icon and loads the logo at the card's logo width. It then builds the focused
 * background and colors once, and installs a focus listener that swaps the background, elevation
 * and title color. Every focus change is also passed to onFocus.
 */
package io.norvaza.tvstartupshow.ui.viewholder.sport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.SportEventUiModel
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

open class SportEventViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<SportEventUiModel>(R.layout.sport_event_item_layout, inflater, parent) {

    /**
     * The listener reads this property each time focus changes, so a callback assigned after
     * update still takes effect; it defaults to a no-op.
     */
    var onFocus: (hasFocus: Boolean) -> Unit = {}

    override fun update(item: SportEventUiModel) = with(itemView) {
        val sportEvent = item.data

        findViewById<MaterialTextView>(R.id.event).text = sportEvent.title
        // INVISIBLE rather than GONE keeps the icon's space, so cards with and without a favorite
        // lay out the same.
        findViewById<ImageView>(R.id.icon_favorite).visibility =
            if (sportEvent.isFavorite) View.VISIBLE else View.INVISIBLE

        context?.let {
            val size = itemView.context.resources
                .getDimensionPixelSize(R.dimen.sport_events_card_logo_width)
            ImageUtils.loadWithTransparent(it, sportEvent.imageUrl, findViewById(R.id.icon_logo), size)
        }

        // Focus color comes from branding, falling back to the accent color
        val primaryColor = BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
        // The unfocused title color comes from the theme's colorOnPrimary, while the focused title
        // uses primaryColor.
        val primaryTextColor = context.getColorFromAttr(R.attr.colorOnPrimary)

        val cornerSize = resources.getDimension(R.dimen.default_corner_size)
        // The focused drawable is created once per bind and captured by the listener, rather than
        // rebuilt on every focus change.
        val focusBackground = DrawableUtils.getBackground(
            backgroundColor = primaryColor,
            cornerRadius = cornerSize
        )

        val layout = findViewById<FrameLayout>(R.id.colorable_layout)
        layout.applyShadowColor()
        // Each bind replaces the previous listener, so a recycled card only keeps the colors
        // computed for its latest item.
        setOnFocusChangeListener { _, hasFocus ->
            onFocus(hasFocus)
            if (hasFocus) {
                with(findViewById<FrameLayout>(R.id.colorable_layout)) {
                    background = focusBackground
                    elevation = resources.getDimension(R.dimen.focus_elevation)
                }
                findViewById<MaterialTextView>(R.id.event).setTextColor(primaryColor)
            } else {
                with(findViewById<FrameLayout>(R.id.colorable_layout)) {
                    // Unfocused cards get the default background returned by getBackground with no
                    // arguments, plus the no-focus elevation.
                    background = DrawableUtils.getBackground()
                    elevation = resources.getDimension(R.dimen.no_focus_elevation)
                }
                findViewById<MaterialTextView>(R.id.event).setTextColor(primaryTextColor)
            }
        }
    }

    /**
     * Empty body: the views are not reset, so they keep whatever the last update set.
     */
    override fun placeholder() {

    }
}
