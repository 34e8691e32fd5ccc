/*
 * Binds paged episodes, which PagingDataAdapter supplies by position and diffs with
 * PlayableVodDiffUtil unless another instance is passed in. Each bound row receives its episode,
 * plus a click listener that passes that episode to onPlayClick.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvstartupshow.ui.diffutil.PlayableVodDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.TvShowEpisodeViewHolder

class TvShowEpisodePagingDataAdapter(
    identifiableDiffUtil: PlayableVodDiffUtil<Episode> = PlayableVodDiffUtil(),
) : PagingDataAdapter<Episode, TvShowEpisodeViewHolder>(identifiableDiffUtil) {
    var onPlayClick: (episode: Episode) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowEpisodeViewHolder =
        TvShowEpisodeViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: TvShowEpisodeViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and then the row keeps
        // whatever it showed before.
        getItem(position)?.let { episode ->
            holder.update(episode)
            holder.setOnClickListener { onPlayClick(episode) }
        }
    }
}
