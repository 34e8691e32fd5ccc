/*
 * A header row in a sport event list, adding a visible date label on top of the binding inherited
 * from SportEventViewHolder.
 */
package io.norvaza.tvstartupshow.ui.viewholder.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEventUiModel
import io.norvaza.tvstartupshow.R

class SportEventHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : SportEventViewHolder(inflater, parent) {

    override fun update(item: SportEventUiModel) {
        super.update(item)
        itemView.findViewById<MaterialTextView>(R.id.text).run {
            isVisible = true
            // Only a ContentHeader supplies a date. Any other model passes null to
            // getTodayDateString, and the label is made visible either way.
            text = TimeUtils.getTodayDateString(context, (item as? SportEventUiModel.ContentHeader)?.date)
        }
    }
}
