/*
 * Banner version of the TV show details. It limits the description to three lines once, when the
 * holder is built. After the shared fields, it shows the watched episodes counter when progress
 * exists, then swaps the duration line for a pluralized seasons count. hideWatchedEpisodeCounter
 * lets callers hide the counter between updates.
 */
package io.norvaza.tvstartupshow.ui.viewholder.details.main

import android.view.View
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.R

class TvShowBannerViewHolder(override val view: View) : AbsMainDetailsViewHolder<TvShow>(view) {

    init {
        // The line limit is set once in init, before any update call. It stays in force for every
        // later update.
        view.findViewById<TextView>(R.id.description_text).maxLines = 3
    }

    override fun update(item: TvShow, searchCategory: Category?) {
        super.update(item, searchCategory)
        with(view) {
            updateLastWatchedEpisode(this, item)

            findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.seasons_text).visibility = View.VISIBLE
            // seasonsCount is used both to pick the plural form and as the number in the text.
            findViewById<MaterialTextView>(R.id.seasons_text).text = context.resources.getQuantityString(
                R.plurals.seasons_count, item.seasonsCount, item.seasonsCount
            )
        }
    }

    private fun updateLastWatchedEpisode(view: View, tvShow: TvShow) {
        // Visibility follows lastWatchedEpisode. When it is null, the counter is hidden but its
        // old text is kept.
        view.findViewById<TextView>(R.id.watched_episodes_counter).visibility = if (tvShow.lastWatchedEpisode == null) View.GONE else View.VISIBLE
        tvShow.lastWatchedEpisode?.let {
            // The format arguments are passed in order as strings: last episode, episode count,
            // then season.
            view.findViewById<TextView>(R.id.watched_episodes_counter).text = view.context.getString(
                R.string.watched_episodes_counter,
                it.lastEpisode.toString(),
                it.episodes.toString(),
                it.season.toString()
            )
        }
    }

    /**
     * This only hides the counter. The next update shows it again if lastWatchedEpisode is set.
     */
    fun hideWatchedEpisodeCounter() {
        view.findViewById<TextView>(R.id.watched_episodes_counter).visibility = View.GONE
    }
}
