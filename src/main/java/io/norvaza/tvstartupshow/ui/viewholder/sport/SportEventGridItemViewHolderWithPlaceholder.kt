/*
 * Binds the same sport event card as the grid holder, but the item may be null so paging can show
 * an empty slot. init forces the progress bar visible and applies branding colours once. update
 * fills every field for a real event and changes nothing for null. placeholder adds nothing, so a
 * null slot keeps whatever the views already hold.
 */
package io.norvaza.tvstartupshow.ui.viewholder.sport

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

class SportEventGridItemViewHolderWithPlaceholder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    useSmallCards: Boolean = false,
    private val isRecent: Boolean = false
) :
    PagingAdapter.ViewHolder<SportEvent?>(
        if (useSmallCards) R.layout.small_cards_item_layout else R.layout.sport_event_grid_item_layout,
        inflater,
        parent
    ) {

    init {
        itemView.apply {
            // The bar is visible from creation, so a card never bound to an event still shows it;
            // update may hide it again.
            findViewById<RoundCornerProgressBar>(R.id.progress_bar).run{
                isVisible=true
            }
            // With no branding colour, the background and bar colours stay as the layout defines
            // them.
            BrandingUtils.getColor()?.let { color ->
                background = DrawableUtils.getCardFocusBackground(context)
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
                    progressColor = color
                    progressBackgroundColor = ColorUtils.setAlphaComponent(color, 77)

                }
            }
        }
    }


    override fun update(sportEvent: SportEvent?) {
        // A null item returns here, before any view is changed.
        if (sportEvent == null) return

        val width = itemView.context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)
        itemView.apply {
            context?.let { ImageUtils.loadWithTransparent(it, sportEvent.imageUrl, findViewById(R.id.banner_image), width) }
            findViewById<MaterialTextView>(R.id.title_text).apply {
                text = sportEvent.category?.title ?: context.getString(R.string.no_info)
            }
            findViewById<MaterialTextView>(R.id.program_title_text).apply {
                text = sportEvent.title ?: context.getString(R.string.no_info)
                // Right-to-left layouts scroll long titles as a marquee, and other layouts end
                // them with an ellipsis.
                ellipsize = if (context.isRtl()) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
            }
            findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
                // The bar is visible when progress is above 30000 or isRecent is set. For example,
                // progress 20000 of duration_2 80000 gives 25 percent, but the bar stays hidden
                // unless isRecent is set.
                isVisible = sportEvent.progress > 30000 || isRecent
                progress = sportEvent.progress.toFloat() / sportEvent.duration_2 * 100
            }

            findViewById<RoundCornerProgressBar>(R.id.progress_bar).progress = sportEvent.progress.toFloat() / sportEvent.duration_2 * 100
            findViewById<MaterialTextView>(R.id.time_text).text = TimeUtils.getDateString2(sportEvent.date)
            findViewById<ImageView>(R.id.icon_favorite).isVisible = sportEvent.isFavorite
        }
    }

    // Nothing extra to draw while the item is a placeholder
    override fun placeholder() {}

    fun setNextFocus(id: Int) {
        itemView.nextFocusUpId = id
    }

    fun setAdjustWidth() {
        // Makes the card fill its parent's width.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
