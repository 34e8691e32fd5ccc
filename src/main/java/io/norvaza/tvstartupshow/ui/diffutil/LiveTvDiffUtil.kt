/*
 * Tells DiffUtil that two channels are the same item when their ids match. A row counts as
 * unchanged only if its title, image, favorite flag and program list are all equal, so a favorite
 * toggle rebinds it.
 */
package io.norvaza.tvstartupshow.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.livetv.LiveTv

class LiveTvDiffUtil : DiffUtil.ItemCallback<LiveTv>() {

    override fun areItemsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean =
        oldItem.title == newItem.title &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.isFavorite == newItem.isFavorite &&
                oldItem.programs == newItem.programs
}
