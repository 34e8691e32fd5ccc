/*
 * Base adapter for hint lists. After the superclass binds a row, it wires click, long-click and
 * focus listeners to optional callbacks and applies optional focus-navigation targets. Any
 * callback or id left null is skipped.
 */
package io.norvaza.tvstartupshow.ui.adapter.hint

import android.view.View

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.viewholder.search.AbsHintViewHolder

abstract class AbsHintListAdapter<T, E: AbsHintViewHolder<T>> : AbsSimpleAdapter<T, E>() {

    var onClick: ((position: Int) -> Unit)? = null
    var onLongClick: ((T) -> Unit)? = null
    var onFocusChanged: ((View, Boolean) -> Unit)? = null
    var nextFocusEndId: Int? = null
    var nextFocusUpId: Int? = null


    override fun onBindViewHolder(holder: E, position: Int) {
        super.onBindViewHolder(holder, position)

        // Click reports the position captured at this bind, not the item itself.
        holder.setOnClickListener {
            onClick?.invoke(position)
        }
        holder.setOnLongClickListener {
            // Long press marks the ripple view as pressed, if the layout has one, before the
            // callback runs.
            holder.itemView.findViewById<View>(R.id.rippleView)?.let {
                it.isPressed = true
            }
            // getOrNull skips the callback when the position is outside data.
            data.getOrNull(position)?.let {
                onLongClick?.invoke(it)
            }
        }
        holder.setOnFocusChangedListener { focused ->
            onFocusChanged?.invoke(holder.itemView, focused)
        }
        nextFocusEndId?.let {
            holder.setNextFocusEnd(it)
        }
        nextFocusUpId?.let {
            holder.setNextFocusUp(it)
        }
    }
}
