/*
 * Binds an Episode into a focusable list row. It loads the episode image (or the show banner when
 * the episode has none), fills the title, description, duration-and-date and season/episode text,
 * and sets the progress bar and watched icon. update does the full bind and calls updateWatched;
 * updateWatched can also be called on its own to refresh only the watched and progress state. When
 * a brand color exists, it tints the progress bar and builds the selectable frame background. The
 * focus and key setters wrap the caller's lambdas, and the focus wrapper also changes the row's
 * elevation.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.episode_item_layout.view.*

class EpisodeItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<Episode>(R.layout.episode_item_layout, inflater, parent) {

    override fun update(item: Episode) {
        itemView.apply {
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.episode_image_width)
            context?.also {
                val imageUrl = item.imageUrl ?: item.tvShowBannerUrl
                ImageUtils.loadWithDrawable(it, imageUrl, art_image, imageSize, drawable = R.drawable.episode_default_poster)
            }
            // progressPercentage is scaled by 100, so 0.25 becomes 25f, and a null value counts as
            // 0.
            progress_bar.progress = (item.progressPercentage ?: 0f) * 100
            // The bar shows only when progress exceeds 30 * 1000 (30000). INVISIBLE rather than
            // GONE keeps its layout space, so the row layout does not shift.
            progress_bar.visibility = if (item.progress > 30 * 1000) View.VISIBLE else View.INVISIBLE

            // updateWatched sets the progress bar again with the same rule, so the bar ends in the
            // same state whether it is bound here or refreshed alone.
            updateWatched(item)

            title_text.text = this.context.getString(R.string.dot_splitted_string, item.episodeNumber.toString(), item.title)
            description_text.text = item.description
            val time = TimeUtils.getHourMin(item.duration)
            val date = TimeUtils.getDateString2(item.date)
            // The time and date are joined by the comma format first, and that result is then
            // wrapped by the braces format.
            duration_text.text = this.context.getString(R.string.details_braces, this.context.getString(R.string.comma_splitted_string, time, date))
            season_episode_text.text = this.context.getString(R.string.details_season_episode, item.seasonNumber.toString(), item.episodeNumber.toString())

            BrandingUtils.getColor()?.also {
                // Alpha 77 of 255 gives the progress track a roughly 30% opaque version of the
                // brand color.
                val progressDrawableBackgroundColor = ColorUtils.setAlphaComponent(it, 77)
                progress_bar.setProgressColor(it)
                progress_bar.setProgressBackgroundColor(progressDrawableBackgroundColor)
                val gray = ContextCompat.getColor(context, R.color.gray_light)
                // The frame is built only when a brand color exists; otherwise the view keeps
                // whatever background it already has.
                background = DrawableUtils.getSelectableFrame(
                    resources.getDimensionPixelSize(R.dimen.stroke_width),
                    it,
                    gray,
                    Color.BLACK
                )
            }

            applyShadowColor()
            outlineProvider = RoundRectOutlineProvider
        }
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        // The wrapper updates elevation before passing the focus flag on, so every caller gets the
        // elevation change.
        super.setOnFocusChangedListener {
            itemView.setFocusElevation(it)
            onFocusChanged(it)
        }
    }

    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        // The listener returns whatever onKey returns, so returning true consumes the key event
        // and stops further handling.
        itemView.setOnKeyListener { _, _, keyEvent ->
            onKey(keyEvent)
        }
    }

    fun updateWatched(item: Episode) {
        itemView.apply {
            // A null looksWatched counts as not watched, and GONE frees the icon's space.
            watched_icon.visibility = if (item.looksWatched == true) View.VISIBLE else View.GONE
            watched_icon.setColorFilter(getBrandColor(context))
            progress_bar.progress = (item.progressPercentage ?: 0f) * 100
            progress_bar.visibility = if (item.progress > 30 * 1000) View.VISIBLE else View.INVISIBLE
        }
    }

}
