/*
 * Binds a CardViewable item into a poster card for a paging list. The init block applies the
 * branding color once. Each update call then sets the image, the watch-progress bar and the
 * favorite icon, and when showAdditionalInfo is true it adds movie or TV show details. A null item
 * returns early and placeholder draws nothing, so neither of them clears what the card showed
 * before. setAdjustWidth and setNextFocus change the card's layout and focus after construction.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.episodeNext
import io.norvaza.data.allEpisodes
import io.norvaza.data.recentEpisode
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.card_viewable_item_layout.view.*

class CardViewableViewHolderWithPlaceholder<T : CardViewable>(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val showAdditionalInfo: Boolean = false
) : PagingAdapter.ViewHolder<T?>(R.layout.card_viewable_item_layout, inflater, parent) {
    init {
        itemView.run {
            // Without a branding color, the layout's own background and progress bar colors stay.
            BrandingUtils.getColor()?.let { color ->
                background = DrawableUtils.getCardFocusBackground(context)
                progress_bar.setProgressColor(color)
                // An alpha of 77 out of 255 is about 30% opacity, so the track is a faint version
                // of the bar color.
                progress_bar.setProgressBackgroundColor(ColorUtils.setAlphaComponent(color, 77))
            }
        }
    }

    override fun update(item: T?) {
        item ?: return

        with(itemView) {
            // The grid item width is passed as the target size for loading the art.
            val edgeLengthPx = context.resources.getDimensionPixelSize(R.dimen.grid_item_width)

            context?.let {
                ImageUtils.loadWithDrawable(
                        context, item.imageUrl, art_image, edgeLengthPx,
                        R.color.light_black, R.drawable.film_default_poster
                )
            }


            // The bar appears only when progress exceeds 30 * 1000 = 30000. A null progress counts
            // as zero, so the bar stays hidden.
            if (item is PlayableVod && (item as PlayableVod).progress.orZero() > 30 * 1000) {
                progress_bar.visibility = View.VISIBLE
                // playbackProgress is scaled as a fraction, so 0.25 becomes 25f.
                progress_bar.progress = item.playbackProgress.orZero() * 100f
                progress_bar_gradient.visibility = View.VISIBLE
            } else {
                progress_bar.visibility = View.GONE
                progress_bar_gradient.visibility = View.GONE
            }

            // Items that are not Favorable never show the icon.
            icon_favorite.visibility = if (item is Favorable && item.isFavorite) View.VISIBLE else View.GONE

            if (showAdditionalInfo) {
                (item as? Movie)?.let {
                    // For example, a duration of 5400000 minus a progress of 1800000 leaves
                    // 3600000 for getHourMin.
                    val timeRemaining = it.duration - it.progress

                    // For movies this overrides the 30000 check above: any nonzero
                    // playbackProgress shows the label and the bar.
                    time_remaining.visibility = if (it.playbackProgress.orZero() * 100f == 0f) View.GONE else View.VISIBLE
                    // A finished movie with nonzero progress keeps the label visible but with
                    // empty text.
                    time_remaining.text = if (it.isFinished) null else TimeUtils.getHourMin(timeRemaining)
                    progress_bar.visibility = if (it.playbackProgress.orZero() * 100f == 0f) View.GONE else View.VISIBLE
                    // The bottom gradient follows the time label, so it appears only behind
                    // visible text.
                    gradient_bottom.visibility = if (time_remaining.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                }

                (item as? TvShow)?.let { tvShow ->
                    val unfinishedEpisode = tvShow.recentEpisode?.takeUnless { it.isFinished }

                    // An unfinished recent episode is shown with its remaining time instead of the next one
                    val currentOrNext = if (unfinishedEpisode != null) null else tvShow.recentEpisode?.coordinates?.let { tvShow.episodeNext(it) }
                            ?: tvShow.allEpisodes.firstOrNull()

                    // currentOrNext is null only when the recent episode is unfinished, or when
                    // the show has neither a recent episode nor any episodes.
                    gradient_top.visibility = View.VISIBLE
                    time_remaining.visibility = View.VISIBLE

                    // A next or first episode gets a season/episode label, and the time label is
                    // hidden but keeps its space.
                    if (currentOrNext != null) {
                        current_episode.text = context.getString(R.string.details_season_episode, currentOrNext.seasonNumber.toString(), currentOrNext.episodeNumber.toString())
                        time_remaining.visibility = View.INVISIBLE
                    } else {
                        // With no recent episode this block is skipped and the time label keeps
                        // its earlier text.
                        tvShow.recentEpisode?.let { video ->
                            val durationRemaining = video.duration?.minus(video.progress)!!
                            time_remaining.text = TimeUtils.getHourMin(durationRemaining)
                            current_episode.text = context.getString(R.string.details_season_episode, video.seasonNumber.toString(), video.episodeNumber.toString())

                            // A zero progressPercentage hides both the bar and the time label.
                            progress_bar.visibility = if (video.progressPercentage.orZero() * 100f == 0f) View.GONE else View.VISIBLE
                            time_remaining.visibility = if (video.progressPercentage.orZero() * 100f == 0f) View.GONE else View.VISIBLE
                            gradient_bottom.visibility = if (time_remaining.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                            // For example, a progressPercentage of 0.4 sets the bar to 40f.
                            progress_bar.progress = 100f * video.progressPercentage.orZero()
                        }
                    }
                }
            }
        }
    }

    // Empty, so a slot waiting for data is left as it is.
    override fun placeholder(): Unit = Unit

    // Replaces the inflated width so the card stretches across its parent.
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // next is a view id, and pressing D-pad up from this card moves focus to that view.
    fun setNextFocus(next: Int) {
        itemView.nextFocusUpId = next
    }
}
