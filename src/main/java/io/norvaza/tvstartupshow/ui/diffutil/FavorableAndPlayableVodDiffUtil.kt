/*
 * Tells a RecyclerView list differ when two identifiable, favorable items are the same entry,
 * matched by id, and whether their shown state is unchanged.
 */
package io.norvaza.tvstartupshow.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.tvshow.LastWatched
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod

class FavorableAndPlayableVodDiffUtil<T : Any> : DiffUtil.ItemCallback<T>()
        where T : Identifiable, T : Favorable {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        val areItemsTheSame = oldItem.id == newItem.id
        return areItemsTheSame
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Progress and last watched episode go through safe casts. An item that is not a
        // PlayableVod or LastWatched gives null on that side, so two such items count as equal on
        // that field.
        val areContentsTheSame = oldItem.title == newItem.title &&
                oldItem.isFavorite == newItem.isFavorite &&
                (oldItem as? PlayableVod)?.progress == (newItem as? PlayableVod)?.progress &&
                (oldItem as? LastWatched)?.lastWatchedEpisode ==
                (newItem as? LastWatched)?.lastWatchedEpisode
        return areContentsTheSame
    }
}
