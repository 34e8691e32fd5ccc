/*
 * Diffs a sport event list made of header rows and content rows. Headers match on both date and
 * event id, content rows on event id alone, and rows of different kinds never match. Contents are
 * then judged on title and favorite state, and headers also on date.
 */
package io.norvaza.tvstartupshow.ui.diffutil.sport

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.SportEventUiModel

class SportEventUiModelDiffUtil : DiffUtil.ItemCallback<SportEventUiModel>() {

    override fun areItemsTheSame(oldItem: SportEventUiModel, newItem: SportEventUiModel): Boolean {
        return when {
            oldItem is SportEventUiModel.ContentHeader && newItem is SportEventUiModel.ContentHeader ->
                oldItem.date.time == newItem.date.time && oldItem.data.id == newItem.data.id
            oldItem is SportEventUiModel.Content && newItem is SportEventUiModel.Content ->
                oldItem.data.id == newItem.data.id
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: SportEventUiModel,
        newItem: SportEventUiModel
    ): Boolean {
        return when {
            // The date is checked again even though areItemsTheSame already matched it. Changes to
            // any event field other than title and favorite leave a header row as it is.
            oldItem is SportEventUiModel.ContentHeader && newItem is SportEventUiModel.ContentHeader ->
                oldItem.date.time == newItem.date.time &&
                    oldItem.data.title == newItem.data.title &&
                    oldItem.data.isFavorite == newItem.data.isFavorite
            oldItem is SportEventUiModel.Content && newItem is SportEventUiModel.Content ->
                oldItem.data.title == newItem.data.title &&
                    oldItem.data.isFavorite == newItem.data.isFavorite
            else -> false
        }

    }
}
