package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

/**
 * T must be card-viewable, favorable and identifiable all at once, so the favorable base adapter
 * and CardViewableViewHolder can both work with it.
 */
class CardViewableGridAdapter<T>(
    private val setAdjustWidth: Boolean = false,
    private val showAdditionalInfo: Boolean = false
) : AbsFavorableAdapter<T, CardViewableViewHolder<T>>() where T : CardViewable, T : Favorable, T : Identifiable {

    /**
     * When null, holders are left with their default focus. The value is applied during binding,
     * so changing it only reaches rows bound afterwards.
     */
    var nextFocusId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewableViewHolder<T> {
        return CardViewableViewHolder(LayoutInflater.from(parent.context), parent, showAdditionalInfo)
    }

    override fun onBindViewHolder(
        holder: CardViewableViewHolder<T>,
        position: Int
    ) {
        // The base binding runs first, and the optional width adjustment and focus target are
        // layered on top of it.
        super.onBindViewHolder(holder, position)
        if (setAdjustWidth) {
            holder.setAdjustWidth()
        }
        nextFocusId?.let {
            holder.setNextFocus(it)
        }
    }

}
