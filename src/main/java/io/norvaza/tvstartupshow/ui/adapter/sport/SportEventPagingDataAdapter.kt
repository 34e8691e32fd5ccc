/*
 * Shows paged sport event UI models as header or content rows. getItemViewType maps each model
 * subtype to a view type, onCreateViewHolder picks the holder class from it, and onBindViewHolder
 * fills the holder. It then routes click, long-click and focus changes to the three callback
 * properties, passing the model's event.
 */
package io.norvaza.tvstartupshow.ui.adapter.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.SportEventUiModel
import io.norvaza.tvstartupshow.ui.diffutil.sport.SportEventUiModelDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventHeaderViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventViewHolder

class SportEventPagingDataAdapter(
    diffUtil: DiffUtil.ItemCallback<SportEventUiModel> = SportEventUiModelDiffUtil()
) : PagingDataAdapter<SportEventUiModel, SportEventViewHolder>(diffUtil) {

    companion object {
        private const val UNKNOWN: Int = -1
        private const val HEADER_VT: Int = 0
        private const val CONTENT_VT: Int = 1
    }

    /**
     * The listeners read these properties when they fire, not at bind time, so reassigning one
     * also reaches rows already bound.
     */
    var onClick: (SportEvent) -> Unit = {}
    var onLongClick: (SportEvent) -> Unit = {}
    var onFocusCallback: (SportEvent, Boolean) -> Unit = { _, _ -> }

    /**
     * getItem returns null for a paging placeholder, and that case falls through to UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SportEventUiModel.ContentHeader -> HEADER_VT
            is SportEventUiModel.Content -> CONTENT_VT
            else -> UNKNOWN
        }
    }

    override fun onBindViewHolder(holder: SportEventViewHolder, position: Int) {
        // A null item leaves the holder unbound and without listeners.
        getItem(position)?.let {
            holder.update(it)
            holder.setOnClickListener { onClick.invoke(it.data) }
            holder.setOnLongClickListener { onLongClick.invoke(it.data) }
            holder.onFocus = { isFocused -> onFocusCallback.invoke(it.data, isFocused) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportEventViewHolder {
        // Any type other than HEADER_VT, including UNKNOWN, gets the plain SportEventViewHolder.
        return when (viewType) {
            HEADER_VT -> SportEventHeaderViewHolder(LayoutInflater.from(parent.context), parent)
            CONTENT_VT -> SportEventViewHolder(LayoutInflater.from(parent.context), parent)
            else -> SportEventViewHolder(LayoutInflater.from(parent.context), parent)
        }
    }
}
