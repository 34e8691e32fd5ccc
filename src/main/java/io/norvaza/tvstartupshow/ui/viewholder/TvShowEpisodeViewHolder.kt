/*
 * Fills an episode card with artwork, show poster, titles, description, a watch-progress bar and a
 * duration and date line. Both images go through ImageUtils.loadWithDrawable with a placeholder
 * color and a fallback drawable, while texts come from formatted string resources. When
 * BrandingUtils.color is set, the progress bar colors and the selectable frame are built from it;
 * the focus shadow and outline are applied on every bind.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

class TvShowEpisodeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Episode>(R.layout.tv_show_episode_item_layout, inflater, parent) {
    override fun update(item: Episode) {
        with(itemView) {
            context?.let { context ->
                val artWidth = context.resources.getDimensionPixelOffset(R.dimen.episode_image_width)
                // Episode artwork is preferred; when imageUrl is null the show banner is used
                // instead.
                val url = (item.imageUrl ?: item.tvShowBannerUrl)
                ImageUtils.loadWithDrawable(
                    context,
                    url,
                    findViewById(R.id.art_image),
                    artWidth,
                    R.color.light_black,
                    R.drawable.episode_default_poster
                )
                val posterWidth = context.resources.getDimensionPixelOffset(R.dimen.grid_item_width)
                ImageUtils.loadWithDrawable(
                    context,
                    item.tvShowImageUrl,
                    findViewById(R.id.tv_show_image),
                    posterWidth,
                    R.color.light_black,
                    R.drawable.film_default_poster
                )
            }
            findViewById<TextView>(R.id.show_title_text).text = item.tvShowTitle
            findViewById<TextView>(R.id.show_description_text).text = context.getString(
                R.string.details_season_episode_full,
                item.seasonNumber.toString(),
                item.episodeNumber.toString()
            )
            findViewById<TextView>(R.id.title_text).text = context.getString(
                R.string.dot_splitted_string,
                item.episodeNumber.toString(),
                item.title
            )
            findViewById<TextView>(R.id.description_text).text = item.description
            // Visibility is decided after the text is set, so a null, empty or whitespace-only
            // description collapses the view with GONE rather than leaving a blank gap.
            findViewById<TextView>(R.id.description_text).visibility =
                if (findViewById<TextView>(R.id.description_text).text.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Progress is shown only after more than 30 seconds were watched
            if ((item as? PlayableVod)?.progress.orZero() > 30 * 1000) {
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                // progressPercentage is scaled by 100, so a value of 0.42 sets the bar to 42.
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).progress = item.progressPercentage.orZero() * 100
                findViewById<ImageView>(R.id.progress_bar_gradient).visibility = View.VISIBLE
            } else {
                // The bar and its gradient are hidden together, which matters when a recycled card
                // last showed a partly watched episode.
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<ImageView>(R.id.progress_bar_gradient).visibility = View.GONE
            }
            val duration = TimeUtils.getHourMin(item.duration.toLong())
            val date = TimeUtils.getDateString2(item.date)
            // The comma-joined duration and date are wrapped once more by the details_braces
            // resource.
            findViewById<TextView>(R.id.show_duration_text).text = context.getString(
                R.string.details_braces,
                context.getString(
                    R.string.comma_splitted_string,
                    duration,
                    date
                )
            )
            BrandingUtils.color?.run {
                val mainColor = this.toInt()
                val secondaryColor =
                    ColorUtils.setAlphaComponent(mainColor, 77)
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressColor(
                    mainColor
                )
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressBackgroundColor(
                    secondaryColor
                )
                // Without a branding color this block is skipped and the card keeps whatever
                // background it already had.
                background = DrawableUtils.getSelectableFrame(
                    resources.getDimensionPixelSize(R.dimen.stroke_width),
                    mainColor,
                    ContextCompat.getColor(context, R.color.gray_light),
                    Color.BLACK
                )
            }
            // Runs whether or not branding is set, giving every card the round-rect outline for
            // its focus shadow.
            applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
        }
    }
}
