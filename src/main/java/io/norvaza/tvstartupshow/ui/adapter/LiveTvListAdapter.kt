/*
 * Shows live TV channels on top of AbsFavorableAdapter, using its dataList and onClickListener.
 * Binding adds click handling, optional width adjustment and a shared next-focus id. Focus works
 * one time only: updateFocus copies a stored channel into focusedLiveTv. The next row bound with
 * an equal channel requests focus and clears it. Call updateFocus before the rows are bound, or no
 * row will take focus.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder

class LiveTvListAdapter(
    private val adjustWidth: Boolean = false,
    private val buffer: LifecycleBuffer? = null,
    private val useSmallCards: Boolean = false,
) : AbsFavorableAdapter<LiveTv, LiveTvItemViewHolder>() {

    /**
     * Matched with == against each bound item and set back to null after the first match.
     */
    var focusedLiveTv: LiveTv? = null
    /**
     * When set, every row bound afterwards gets it; rows already bound keep their old value.
     */
    var nextFocusId: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LiveTvItemViewHolder {
        return LiveTvItemViewHolder(
            context = parent.context,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
            useSmallCards = useSmallCards
        )
    }

    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.setOnClickListener {
            onClickListener(dataList[position])
        }

        if (dataList[position] == focusedLiveTv) {
            holder.requestFocus()
            // Clearing it stops later rebinds, such as scrolling back to this row, from taking
            // focus again.
            focusedLiveTv = null
        }

        if (adjustWidth) holder.setAdjustWidth()

        nextFocusId?.let { holder.setNextFocus(it) }
    }

    // Restores the channel to focus from the lifecycle buffer, if one was stored
    fun updateFocus() {
        buffer?.get("FOCUS_LIVE_TV")?.let {
            // A missing value or one that is not a LiveTv leaves the earlier target unchanged.
            if (it is LiveTv) focusedLiveTv = it
        }
    }

}
