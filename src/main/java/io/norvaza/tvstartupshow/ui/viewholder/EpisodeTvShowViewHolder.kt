/*
 * Binds an Episode into a grid cell of other episodes, showing an image, description, duration,
 * numbered title, play button and progress bar. The three-argument update binds in a fixed order.
 * Text and image come first, then updateProgress applies the episode's stored progress. Last,
 * checkIfCurrentEpisode overwrites that progress with the live playback position when this cell is
 * the episode now playing. The same call also installs a focus listener that sets the title's
 * selected state after a TEXT_DELAY pause, and applies brand colors when one is set.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.more_episodes_grid_item_layout.view.*

class EpisodeTvShowViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<Episode>(R.layout.more_episodes_grid_item_layout, inflater, parent) {


    // This is the real binding. The single-argument update does nothing, so callers must pass the
    // current episode (null for none) and position.
    fun update(item: Episode, currentEpisode: Episode?, currentPosition: Long) {
        itemView.apply {
            this.context?.also {
                val imageUrl = item.imageUrl ?: item.tvShowBannerUrl
                ImageUtils.loadWithDrawable(it, imageUrl, art_image_episode, context.resources.getDimensionPixelSize(R.dimen.episode_image_more_episodes), drawable = R.drawable.episode_default_poster)
                description_text_episode.text = item.description
                duration_text_episode.text = TimeUtils.getHourMin(item.duration)
                // The button is shown by default here; checkIfCurrentEpisode hides it again for
                // the playing episode.
                play_button_episode.visibility = View.VISIBLE
                title_text_episode.text = "${item.episodeNumber}. ${item.title}"
            }
        }

        updateProgress(item)
        // This must run after updateProgress so that, for the current episode, the live position
        // wins over the stored progress.
        checkIfCurrentEpisode(item, currentEpisode, currentPosition)

        itemView.apply {
            // The selected state starts from the current focus, because the view may be rebound
            // while it is focused.
            title_text_episode.isSelected = itemView.isFocused
            itemView.setOnFocusChangeListener { v, hasFocus ->
                postDelayed({
                    v.title_text_episode.isSelected = hasFocus && v.isFocused
                }, TEXT_DELAY)
                // Losing focus clears the selection at once instead of waiting for the delayed
                // post.
                if (hasFocus.not()) {
                    v.title_text_episode.isSelected = false
                }
            }

            BrandingUtils.getColor()?.also {
                val progressDrawableBackgroundColor = ColorUtils.setAlphaComponent(it, 77)
                progress_bar_episode.setProgressColor(it)
                progress_bar_episode.setProgressBackgroundColor(progressDrawableBackgroundColor)
                val gray = ContextCompat.getColor(context, R.color.gray_light)
                // The frame uses a transparent inner color, where the episode list row uses black.
                background = DrawableUtils.getSelectableFrame(
                    resources.getDimensionPixelSize(R.dimen.stroke_width),
                    it,
                    gray,
                    Color.TRANSPARENT
                )
            }

            applyShadowColor()
            outlineProvider = RoundRectOutlineProvider
        }
    }

    override fun update(item: Episode) {
        //Do nothing
    }


    private fun updateProgress(item: Episode) {
        itemView.apply {
            // orZero treats a null progress as 0, which hides the bar. GONE removes its space,
            // unlike the INVISIBLE used for the current episode.
            if (item.progress.orZero() > 30 * 1000) {
                progress_bar_episode.visibility = View.VISIBLE
                progress_bar_episode.progress = item.progressPercentage.orZero() * 100
            } else {
                progress_bar_episode.visibility = View.GONE
            }
        }
    }

    private fun checkIfCurrentEpisode(item: Episode, currentEpisode: Episode?, currentPosition: Long) {
        itemView.apply {
            // Matching is by season and episode numbers, not object identity, so a separately
            // loaded copy of the playing episode still matches.
            if (currentEpisode != null && item.seasonNumber == currentEpisode.seasonNumber && item.episodeNumber == currentEpisode.episodeNumber) {
                // The percent is the live position over the current episode's duration; for
                // example, 600000 / 2400000 * 100 = 25f.
                val percent = (currentPosition.toFloat() / currentEpisode.duration) * 100
                progress_bar_episode.progress = percent
                progress_bar_episode.visibility = if (currentPosition > 30 * 1000) View.VISIBLE else View.INVISIBLE
                // The playing episode hides its play button but keeps the button's layout space.
                play_button_episode.visibility = View.INVISIBLE

            } else {
                // Recycled cells get the button back when they do not hold the current episode.
                play_button_episode.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The delay is in milliseconds, as postDelayed expects.
         */
        private const val TEXT_DELAY = 2000L
    }
}
