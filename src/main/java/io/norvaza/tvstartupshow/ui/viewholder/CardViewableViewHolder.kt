/*
 * Binds a CardViewable item into a paged card: poster, watch-progress bar, favorite icon and, when
 * showAdditionalInfo is set, remaining time and season/episode labels. The init block applies
 * branding colors once per holder, and update recomputes the views on each bind. Later steps
 * override visibilities set by earlier ones, so the order of blocks inside update matters. Movies
 * and TV shows take separate branches, and TV shows choose between an unfinished recent episode
 * and a suggested next one.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.graphics.ColorUtils

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.episodeNext
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

@Deprecated(
    message = "CardViewableViewHolder is deprecated, because is not using placeholder feature",
    replaceWith = ReplaceWith("CardViewableViewHolderWithPlaceholder<T>", "io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolderWithPlaceholder")
)
class CardViewableViewHolder<T : CardViewable>(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val showAdditionalInfo: Boolean = false
) : PagingAdapter.ViewHolder<T>(R.layout.card_viewable_item_layout, inflater, parent) {

    init {
        with(itemView) {
            // Branding runs only when a brand color exists; the bar's track uses that color at
            // alpha 77 of 255, about 30% opacity.
            BrandingUtils.color?.let { color ->
                background = DrawableUtils.getCardFocusBackground(context)
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressColor(color)
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressBackgroundColor(ColorUtils.setAlphaComponent(color, 77))
            }
        }
    }

    override fun update(item: T) {
        // The grid item width dimension is passed to the image loader as the maximum height.
        val maxHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        with(itemView) {
            context?.let {
                ImageUtils.loadWithDrawable(it, item.imageUrl, findViewById(R.id.art_image), maxHeight, R.color.light_black, R.drawable.film_default_poster)
            }

            val progress = (item as? PlayableVod)?.progress
            // Items that are not PlayableVod count as zero via orZero, so they never show the bar;
            // progress 30000 hides it, 30001 shows it.
            if (progress.orZero() > 30000) {
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
                    visibility = View.VISIBLE
                    // playbackProgress is scaled by 100, so 0.25 becomes 25.
                    setProgress(item.playbackProgress.orZero() * 100)
                }
                findViewById<ImageView>(R.id.progress_bar_gradient).visibility = View.VISIBLE
            } else {
                findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<ImageView>(R.id.progress_bar_gradient).visibility = View.GONE
            }
            // The favorite icon shows only for Favorable items whose isFavorite is true.
            findViewById<ImageView>(R.id.icon_favorite).visibility = if (item is Favorable) {
                if (item.isFavorite) View.VISIBLE else View.GONE
            } else View.GONE

            if (showAdditionalInfo) {
                // This overrides the gradient visibility chosen above; INVISIBLE keeps its layout
                // space.
                findViewById<ImageView>(R.id.progress_bar_gradient).visibility = View.INVISIBLE

                if (item is Movie) {
                    // Remaining time is duration minus progress, formatted below by
                    // TimeUtils.getHourMin.
                    val durationTime = item.duration - item.progress
                    findViewById<MaterialTextView>(R.id.time_remaining).apply {
                        // Hidden only when scaled playbackProgress is exactly zero.
                        visibility = if (item.playbackProgress.orZero() * 100 == 0F) {
                            View.GONE
                        } else {
                            (View.VISIBLE)
                        }
                        // A finished movie gets null text even if the view stays visible.
                        text = if (!item.isFinished) {
                            TimeUtils.getHourMin(durationTime)
                        } else {
                            null
                        }
                    }

                    findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
                        // This replaces the visibility from the threshold check above with the
                        // nonzero-playbackProgress rule.
                        visibility = if (item.playbackProgress.orZero() * 100 == 0F) {
                            View.GONE
                        } else {
                            (View.VISIBLE)
                        }
                    }
                    findViewById<ImageView>(R.id.gradient_bottom).apply {
                        // Must run after time_remaining's visibility is set, because the bottom
                        // gradient copies it.
                        visibility = if (itemView.findViewById<MaterialTextView>(R.id.time_remaining).visibility == View.VISIBLE) {
                            (View.VISIBLE)
                        } else {
                            View.GONE
                        }
                    }
                }

                if (item is TvShow) {
                    // An unfinished recent episode shows its own progress; otherwise suggest the next one
                    val recentEpisode = item.getRecentEpisode()
                    // Null means show the recent episode's own progress. Otherwise it takes the
                    // episode after the recent one's coordinates, or the first of all episodes
                    // when there is no recent or next episode.
                    val episodeOverride: Episode? = if (recentEpisode != null && !recentEpisode.isFinished) {
                        null
                    } else {
                        item.getRecentEpisode()?.coordinates?.let { item.episodeNext(it) }
                            ?: item.getAllEpisodes().firstOrNull()
                    }

                    // Both views are forced visible here and then adjusted by the branch below.
                    findViewById<ImageView>(R.id.gradient_top).visibility = View.VISIBLE
                    findViewById<MaterialTextView>(R.id.time_remaining).apply {
                        visibility = View.VISIBLE

                    }

                    // Override path: it labels the suggested episode and hides time and bottom
                    // gradient with INVISIBLE, keeping their space.
                    episodeOverride?.let {
                        findViewById<MaterialTextView>(R.id.current_episode).text =
                            context.getString(R.string.details_season_episode, it.seasonNumber.toString(), it.episodeNumber.toString())

                        findViewById<MaterialTextView>(R.id.time_remaining).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.gradient_bottom).visibility = View.INVISIBLE
                    } ?: run {
                        // This runs when the recent episode is unfinished, or when no recent
                        // episode exists and the show has no episodes; in the latter case nothing
                        // else changes.
                        item.getRecentEpisode()?.let { episode ->
                            findViewById<MaterialTextView>(R.id.time_remaining).apply {
                                visibility = if (episode.progressPercentage.orZero() * 100 == 0F) {
                                    View.GONE
                                } else {
                                    (View.VISIBLE)
                                }

                                // Requires episode.duration to be non-null; the !! throws
                                // NullPointerException otherwise.
                                text = TimeUtils.getHourMin(episode.duration!! - episode.progress)
                            }

                            findViewById<MaterialTextView>(R.id.current_episode).text =
                                context.getString(R.string.details_season_episode, episode.seasonNumber.toString(), episode.episodeNumber.toString())

                            findViewById<RoundCornerProgressBar>(R.id.progress_bar).visibility = if (episode.progressPercentage.orZero() * 100 == 0F) {
                                View.GONE
                            } else {
                                (View.VISIBLE)
                            }

                            findViewById<ImageView>(R.id.gradient_bottom).visibility =
                                if (findViewById<MaterialTextView>(R.id.time_remaining).visibility == View.VISIBLE) View.VISIBLE else View.GONE

                            // Bar value is progressPercentage × 100, matching the scale used for
                            // movies.
                            findViewById<RoundCornerProgressBar>(R.id.progress_bar).progress = episode.progressPercentage.orZero() * 100
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing; this holder shows no placeholder state.
     */
    override fun placeholder() {
    }

    /**
     * Assumes itemView already has layoutParams; it makes the card fill its parent's width.
     */
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setNextFocus(next: Int) {
        // Sets which view gets focus when moving up from this card.
        itemView.nextFocusUpId = next
    }
}
