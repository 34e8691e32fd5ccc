/*
 * Binds one LiveTv channel into a card built from either the small-card layout or the sport-event
 * grid layout, chosen once at construction by useSmallCards. update fills in the banner, the
 * channel title, the programme airing now with its start and stop times, and the favourite icon.
 * It then posts a branded foreground that shows only while the card has focus. setNextFocus and
 * setAdjustWidth are separate hooks the owning list can call after binding, to tune D-pad
 * navigation and card width.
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

class LiveTvItemViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    useSmallCards: Boolean = false
) : PagingAdapter.ViewHolder<LiveTv>(if (useSmallCards) R.layout.small_cards_item_layout else R.layout.sport_event_grid_item_layout, inflater, parent) {
    /**
     * Left empty, so a placeholder request changes nothing and the card keeps its current views.
     */
    override fun placeholder() {}

    override fun update(item: LiveTv) {
        itemView.run {
            // Read once per bind and passed only to the URL load; the drawable fallback gets no
            // size.
            val bannerImageMaxSize = context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)

            // hide progress bar
            findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = View.GONE

            // load banner image
            context?.let { ctx ->
                val image = item.imageUrl
                // A channel without an image URL shows the ic_live_tv drawable instead, so each
                // bind loads something into the banner.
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
            // Picks the first programme whose start..stop range in epoch millis contains the
            // current time, with null ends passed through orZero. For example, start 1000, stop
            // 2000 and now 1500 is a match. With no match, the programme title and the time label
            // both fall back to no_info.
            val nowPrograms = item.programs.firstOrNull { now in it?.start?.time.orZero()..it?.stop?.time.orZero() }

            // set program title text label
            findViewById<MaterialTextView>(R.id.program_title_text).text = nowPrograms?.title ?: context.getString(R.string.no_info)
            findViewById<MaterialTextView>(R.id.program_title_text).ellipsize = if (context.isRtl()) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

            // set time text label
            val startTime = TimeUtils.getTimeString(nowPrograms?.start)
            val endTime = TimeUtils.getTimeString(nowPrograms?.stop)

            // no_info appears only when both times are null or empty; if just one side is known,
            // both values still go into the R.string.time pattern.
            findViewById<MaterialTextView>(R.id.time_text).text = if (startTime.isNullOrEmpty() && endTime.isNullOrEmpty()) {
                context.getString(R.string.no_info)
            } else {
                context.getString(R.string.time, startTime, endTime)
            }

            // show favorite icon if needed
            findViewById<ImageView>(R.id.icon_favorite).visibility = if (item.isFavorite) View.VISIBLE else View.GONE

            // Posted, so it runs after the current bind returns. Without a branding colour nothing
            // is set. The foreground is applied only when the root is a FrameLayout, and its
            // single focused state means the coloured frame shows only while the card has focus.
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
        // Sets which view gets focus when D-pad up is pressed on this card.
        itemView.nextFocusUpId = nextFocusUpId
    }

    fun setAdjustWidth() {
        // Changes the width field in place without requesting a layout, so it takes effect on the
        // next layout pass.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

}
