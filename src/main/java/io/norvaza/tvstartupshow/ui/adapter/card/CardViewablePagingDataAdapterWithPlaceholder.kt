/*
 * Binds paged items to card view holders, showing a placeholder for positions whose data is not
 * loaded yet. Each bind forwards click, long-click and focus events to the callbacks given in the
 * constructor. The diff callback, FavorableAndPlayableVodDiffUtil by default, decides which rows
 * Paging rebinds, and onBindViewHolder then updates the holder and attaches its listeners.
 */
package io.norvaza.tvstartupshow.ui.adapter.card

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.base.AdapterActions
import io.norvaza.tvstartupshow.ui.diffutil.FavorableAndPlayableVodDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolderWithPlaceholder

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle.
 */
class CardViewablePagingDataAdapterWithPlaceholder<T>(
    diffUtil: DiffUtil.ItemCallback<T> = FavorableAndPlayableVodDiffUtil<T>(),
    override val onClick: (T) -> Unit = {},
    override val onLongClick: (T) -> Unit = {},
    override val onFocus: (T, Boolean) -> Unit = { _: T, _: Boolean -> },
    private val useDynamicSize: Boolean = false
): PagingDataAdapter<T, CardViewableViewHolderWithPlaceholder<T>>(diffUtil), AdapterActions<T> where T: Identifiable, T: CardViewable, T: Favorable {

    override fun onBindViewHolder(holder: CardViewableViewHolderWithPlaceholder<T>, position: Int) {
        getItem(position).let { item ->
            // A not yet loaded item is passed as null so the holder shows its placeholder
            holder.update(item)
            // Listeners are attached only for loaded items, so a placeholder row never hands null
            // to a callback.
            item?.let {
                holder.setOnClickListener { onClick.invoke(item) }
                holder.setOnLongClickListener { onLongClick.invoke(item) }
                holder.setOnFocusChangedListener { focused -> onFocus.invoke(item, focused) }
            }

            // When useDynamicSize is set, the width is adjusted on every bind, placeholder rows
            // included.
            if (useDynamicSize) {
                holder.setAdjustWidth()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewableViewHolderWithPlaceholder<T> {
        val inflater = LayoutInflater.from(parent.context)
        return CardViewableViewHolderWithPlaceholder(inflater, parent)
    }

}
