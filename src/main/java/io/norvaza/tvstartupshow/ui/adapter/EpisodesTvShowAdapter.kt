/*
 * Lists the episodes of a show. update swaps in the whole list with the current episode and
 * playback position, then redraws every row. Each row receives its episode plus that current
 * state, and a click passes the row's episode to onPlayClick.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvstartupshow.ui.viewholder.EpisodeTvShowViewHolder

class EpisodesTvShowAdapter : RecyclerView.Adapter<EpisodeTvShowViewHolder>() {

    /**
     * It defaults to a no-op, so clicks do nothing until a caller assigns a handler.
     */
    var onPlayClick: (Episode) -> Unit = {}
    private var dataList: MutableList<Episode> = mutableListOf()
    private var currentEpisode: Episode? = null
    /**
     * Passed unchanged to every row; update resets it to 0 when no position is given.
     */
    private var currentPosition: Long = 0

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EpisodeTvShowViewHolder {
        return EpisodeTvShowViewHolder(
            LayoutInflater.from(parent.context), parent
        )
    }

    override fun onBindViewHolder(holder: EpisodeTvShowViewHolder, position: Int) {
        // With no current episode, no row is marked as the one playing.
        holder.update(dataList[position], currentEpisode, currentPosition)

        holder.setOnClickListener {
            onPlayClick.invoke(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun update(
        data: List<Episode>, currentEpisode: Episode? = null, currentPosition: Long = 0
    ) {
        with(dataList) {
            clear()
            addAll(data)
        }
        this.currentEpisode = currentEpisode
        this.currentPosition = currentPosition
        // The full refresh is needed because any row may gain or lose the current-episode mark,
        // not just rows whose data changed.
        notifyDataSetChanged()
    }
}
