/*
 * Diffs sport event grid items, matching them by id. An item counts as unchanged only when its
 * title, category title, date time value, progress and favorite state all match.
 */
package io.norvaza.tvstartupshow.ui.diffutil.sport

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.SportEvent

class SportEventGridDiffUtil : DiffUtil.ItemCallback<SportEvent>() {
    override fun areItemsTheSame(oldItem: SportEvent, newItem: SportEvent): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SportEvent, newItem: SportEvent): Boolean {
        return oldItem.title == newItem.title &&
                oldItem.categoryTitle == newItem.categoryTitle &&
                oldItem.date?.time == newItem.date?.time &&
                oldItem.progress == newItem.progress &&
                oldItem.isFavorite == newItem.isFavorite
    }
}
