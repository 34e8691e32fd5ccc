/*
 * Shows episodes in rows whose clicks and key events go to two callbacks the caller can replace.
 * updateWatchedEpisode and updateWatchedEpisodes change looksWatched on the items in dataList,
 * then notify with WATCHED_PAYLOAD. The payload overload of onBindViewHolder turns that payload
 * into a call to holder.updateWatched, so only the watched indicator is refreshed and the whole
 * row is not rebound.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvstartupshow.ui.viewholder.EpisodeItemViewHolder

class TvShowEpisodeListAdapter : AbsSimpleAdapter<Episode, EpisodeItemViewHolder>() {
    /**
     * By default every key is reported as not handled.
     */
    var onKeyListener: (episode: Episode, keyEvent: KeyEvent) -> Boolean = { _, _ -> false }
    var onPlayClick: (episode: Episode) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeItemViewHolder =
        EpisodeItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: EpisodeItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is captured at bind, and the episode is read from dataList only when the
        // event fires.
        holder.setOnClickListener { onPlayClick(dataList[position]) }
        holder.setOnKeyListener { onKeyListener(dataList[position], it) }
    }

    override fun onBindViewHolder(holder: EpisodeItemViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is looked at; any other payload, or an Int with a different
            // value, leaves the row unchanged.
            val payload = payloads.first()
            if (payload is Int && payload == WATCHED_PAYLOAD) {
                holder.updateWatched(dataList[position])
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun updateWatchedEpisode(index: Int, looksWatched: Boolean) {
        val episode = dataList[index]
        episode.looksWatched = looksWatched
        notifyItemChanged(index, WATCHED_PAYLOAD)
    }

    fun updateWatchedEpisodes(indexStart: Int, count: Int, looksWatched: Boolean) {
        // Example: indexStart 3 and count 2 update indices 3 and 4, then send one range
        // notification; a count of 0 updates nothing.
        for (index in indexStart until (indexStart + count)) {
            val episode = dataList[index]
            episode.looksWatched = looksWatched
        }
        notifyItemRangeChanged(indexStart, count, WATCHED_PAYLOAD)
    }

    companion object {
        /**
         * Used only as an equality marker between the notify calls and the payload bind.
         */
        private const val WATCHED_PAYLOAD = 69
    }
}
