/*
 * Binds a nullable LiveTv channel into a small or sport-event grid card, with the layout chosen
 * once by useSmallCards. A null item is ignored. For a real channel, update fills in the banner
 * image or fallback icon, the title, the programme running now with its times, and the favourite
 * marker. It then posts a focus-only frame in the branding colour. setNextFocus and setAdjustWidth
 * let the owning list adjust upward D-pad focus and stretch the card to its parent's width.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

class LiveTvItemViewHolderWithPlaceholder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    useSmallCards: Boolean = false
) : PagingAdapter.ViewHolder<LiveTv?>(if (useSmallCards) R.layout.small_cards_item_layout else R.layout.sport_event_grid_item_layout, inflater, parent) {
    /**
     * Does nothing, so a placeholder call leaves whatever the card last displayed.
     */
    override fun placeholder() {}

    override fun update(item: LiveTv?) {
        // A null item returns before touching any view, so a recycled card keeps the content of
        // its previous bind.
        if (item == null) return
        itemView.run {
            // Used as the target size only when loading from a URL.
            val bannerImageMaxSize = context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)

            // hide progress bar
            findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = View.GONE

            // load banner image
            context?.let { ctx ->
                val image = item.imageUrl
                // With no imageUrl, the banner gets the ic_live_tv drawable, so every non-null
                // bind replaces the banner.
                if (image != null) {
                    ImageUtils.loadWithTransparent(
                        context = ctx,
                        imageUrl = image,
                        target = findViewById(R.id.banner_image),
                        size = bannerImageMaxSize
                    )
                } else {
                    ImageUtils.loadWithTransparent(
                        context = ctx,
                        drawableResId = R.drawable.ic_live_tv,
                        target = findViewById(R.id.banner_image)
                    )
                }
            }

            // set title
            findViewById<MaterialTextView>(R.id.title_text).text = item.title

            val now = System.currentTimeMillis()
            // The first programme whose start..stop span, in millis with null ends through orZero,
            // contains now counts as airing. For example, a span of 1000..2000 matches now = 1500.
            // If nothing matches, the labels below show no_info.
            val nowPrograms = item.programs.firstOrNull { now in it?.start?.time.orZero()..it?.stop?.time.orZero() }

            // set program title text label
            findViewById<MaterialTextView>(R.id.program_title_text).text = nowPrograms?.title ?: context.getString(R.string.no_info)
            findViewById<MaterialTextView>(R.id.program_title_text).ellipsize = if (context.isRtl()) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

            // set time text label
            val startTime = TimeUtils.getTimeString(nowPrograms?.start)
            val endTime = TimeUtils.getTimeString(nowPrograms?.stop)

            // Falls back to no_info only when both strings are null or empty; a single known time
            // still goes through R.string.time together with the other value.
            findViewById<MaterialTextView>(R.id.time_text).text = if (startTime.isNullOrEmpty() && endTime.isNullOrEmpty()) {
                context.getString(R.string.no_info)
            } else {
                context.getString(R.string.time, startTime, endTime)
            }

            // show favorite icon if needed
            findViewById<ImageView>(R.id.icon_favorite).visibility = if (item.isFavorite) View.VISIBLE else View.GONE

            // Deferred with post until after this bind. If BrandingUtils has no colour, nothing
            // changes. Otherwise the frame is set as the foreground only if the root is a
            // FrameLayout, and it is registered only for state_focused, so an unfocused card shows
            // no frame.
            itemView.post {
                BrandingUtils.getColor()?.let { color ->
                    val backgroundSelector = DrawableUtils.getBackground(
                        backgroundFocusedColor = color.toInt(),
                        frameFocusedColor = color.toInt(),
                        cornerRadius = itemView.resources.getDimension(R.dimen.default_corner_size),
                        strokeWidth = itemView.resources.getDimension(R.dimen.stroke_width).toInt()
                    )
                    (itemView as? FrameLayout)?.foreground = StateListDrawable().also {
                        it.addState(intArrayOf(android.R.attr.state_focused), backgroundSelector)
                    }
                }
            }
        }
    }

    fun setNextFocus(nextFocusUpId: Int) {
        // Sets the view that receives focus on D-pad up from this card.
        itemView.nextFocusUpId = nextFocusUpId
    }

    fun setAdjustWidth() {
        // Writes the width directly without requesting a layout, so the change shows on the next
        // layout pass.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

}
