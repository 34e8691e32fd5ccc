/*
 * Binds sport events to grid card holders through the base favorable adapter, adding click
 * handling, one-time focus, width adjustment and next-focus targets. The constructor flags are
 * fixed for the adapter: card size and recent style go to each new holder, and width adjustment is
 * applied on each bind.
 */
package io.norvaza.tvstartupshow.ui.adapter.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventGridItemViewHolder

class SportEventListAdapter(
    private val adjustWidth: Boolean = false,
    private val useSmallCards: Boolean = false,
    private val isRecent: Boolean = false
) : AbsFavorableAdapter<SportEvent, SportEventGridItemViewHolder>() {

    /**
     * It is cleared after its first match, so focus is requested on one bind only. It must be set
     * before that row is bound.
     */
    var focusedSportEvent: SportEvent? = null
    var nextFocusId: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportEventGridItemViewHolder =
        SportEventGridItemViewHolder(
            parent.context,
            LayoutInflater.from(parent.context),
            parent,
            useSmallCards,
            isRecent
        )

    override fun onBindViewHolder(holder: SportEventGridItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setOnClickListener {
            // The item is looked up at click time by the position captured at bind, so a click
            // whose position is no longer in dataList does nothing.
            dataList.getOrNull(position)?.let { onClickListener.invoke(it) }
        }
        if (dataList[position] == focusedSportEvent) {
            holder.requestFocus()
            focusedSportEvent = null
        }
        if (adjustWidth)
            holder.setAdjustWidth()
        nextFocusId?.let {
            holder.setNextFocus(it)
        }
    }
}
