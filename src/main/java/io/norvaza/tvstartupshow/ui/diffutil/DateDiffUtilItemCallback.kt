package io.norvaza.tvstartupshow.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * Date headers are equal when they stand for the same instant.
 */
object DateDiffUtilItemCallback : DiffUtil.ItemCallback<Date>() {
    override fun areItemsTheSame(oldItem: Date, newItem: Date): Boolean = oldItem.time == newItem.time

    override fun areContentsTheSame(oldItem: Date, newItem: Date): Boolean = oldItem == newItem
}
