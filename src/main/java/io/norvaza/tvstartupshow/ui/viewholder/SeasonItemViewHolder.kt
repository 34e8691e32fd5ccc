/*
 * Shows one season entry as a label, an episode count and a watched icon, recoloring them from a
 * three-way focus and selection state. The focus callback installed by setOnFocusChangedListener
 * and setSelected both recompute that state, and in each one focus wins over selection, so a
 * focused selected item shows FOCUSED. Assigning state is what repaints the views; update sets
 * only the texts, icon visibility and the frame.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R

class SeasonItemViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Season>(R.layout.season_item_layout, inflater, parent) {
    /**
     * Read once per holder: the branding color when BrandingUtils.color is set, otherwise
     * colorAccent, so a branding change reaches only holders created afterwards.
     */
    private val focusedColor = BrandingUtils.color?.toInt() ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.white_tv)
    /**
     * The setter tints both texts and the icon with focusedColor only for FOCUSED, and shows the
     * episode count for FOCUSED and SELECTED but hides it for NONE.
     */
    private var state = State.NONE
        set(value) {
            field = value
            with(itemView) {
                findViewById<TextView>(R.id.season_text).setTextColor(
                    if (value == State.FOCUSED) focusedColor else nonFocusColor
                )
                findViewById<TextView>(R.id.episodes_text).setTextColor(
                    if (value == State.FOCUSED) focusedColor else nonFocusColor
                )
                findViewById<TextView>(R.id.episodes_text).visibility =
                    if (value == State.NONE) View.GONE else View.VISIBLE
                findViewById<ImageView>(R.id.watched_season_icon).setColorFilter(
                    if (value == State.FOCUSED) focusedColor else nonFocusColor
                )
            }
        }

    override fun update(item: Season) {
        with(itemView) {
            findViewById<TextView>(R.id.season_text).text =
                context.getString(R.string.details_season, item.number.toString())
            val episodeCount = item.episodes.size
            findViewById<TextView>(R.id.episodes_text).text = resources.getQuantityString(
                R.plurals.episodes_count,
                episodeCount,
                episodeCount
            )
            // An episode counts as watched only when looksWatched is exactly true, so null counts
            // as unwatched; a season with no episodes yields true, because all() on an empty list
            // is true.
            val looksWatched = item.episodes.all { it.looksWatched == true }
            updateWatchedIcon(looksWatched)
            background = DrawableUtils.getSelectableFrame(
                resources.getDimensionPixelSize(R.dimen.stroke_width),
                focusedColor,
                nonFocusColor,
                Color.BLACK
            )
            applyShadowColor()
            outlineProvider = RoundRectOutlineProvider
        }
    }

    /**
     * The caller's listener is wrapped so state and elevation are updated before onFocusChanged
     * runs; isSelected is read at the moment focus changes.
     */
    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        super.setOnFocusChangedListener { hasFocus ->
            state = when {
                hasFocus -> State.FOCUSED
                itemView.isSelected -> State.SELECTED
                else -> State.NONE
            }
            itemView.setFocusElevation(hasFocus)
            onFocusChanged(hasFocus)
        }
    }

    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        itemView.setOnKeyListener { _, _, event -> onKey(event) }
    }

    /**
     * isSelected is written before the state is recomputed. Example: setSelected(true) while
     * focused keeps FOCUSED; on later focus loss the listener above reads isSelected and moves to
     * SELECTED.
     */
    fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
        state = when {
            itemView.isFocused -> State.FOCUSED
            selected -> State.SELECTED
            else -> State.NONE
        }
    }

    fun updateWatchedIcon(looksWatched: Boolean) {
        with(itemView.findViewById<ImageView>(R.id.watched_season_icon)) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift between
            // watched and unwatched seasons.
            visibility = if (looksWatched) View.VISIBLE else View.INVISIBLE
        }
    }

    enum class State {
        FOCUSED,
        SELECTED,
        NONE
    }
}
