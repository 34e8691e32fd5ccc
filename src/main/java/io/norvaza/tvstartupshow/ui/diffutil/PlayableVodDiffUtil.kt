/*
 * For any identifiable playable item, the id alone decides identity. A row is rebound only when
 * its title, progress or duration differs, so a change to any other field alone leaves it as it
 * is.
 */
package io.norvaza.tvstartupshow.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod

class PlayableVodDiffUtil<T : Any> : DiffUtil.ItemCallback<T>()
        where T : Identifiable, T : PlayableVod {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.title == newItem.title &&
                oldItem.progress == newItem.progress &&
                oldItem.duration == newItem.duration
}
