/*
 * Base for reminder list rows: inflates the given layout against the parent without attaching it,
 * since RecyclerView adds the view itself, and leaves binding to subclasses.
 */
package io.norvaza.tvstartupshow.ui.viewholder.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.ReminderWithDateUIModel

abstract class ReminderViewHolder(
    @LayoutRes layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {

    /**
     * Both callbacks default to no-ops, so callers may bind a row without click handling.
     */
    abstract fun update(
        item: ReminderWithDateUIModel,
        onClick: (ReminderWithDateUIModel) -> Unit = {},
        onLongClick: (ReminderWithDateUIModel) -> Unit = {}
    )
}
