package io.norvaza.tvfakescreen.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvfakescreen.ui.viewholder.AbsLinkLiveTvViewHolder
import io.norvaza.tvfakescreen.ui.viewholder.LinkLiveTvGridItemViewHolder
import io.norvaza.tvfakescreen.ui.viewholder.LinkLiveTvItemViewHolder

/** Channels of the playlist, as a row (list items) or as a grid (grid items). */
class LinkLiveTvListAdapter(private val isGrid: Boolean = false) : AbsSimpleAdapter<LiveTv, AbsLinkLiveTvViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsLinkLiveTvViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isGrid) LinkLiveTvGridItemViewHolder(parent.context, inflater, parent)
        else LinkLiveTvItemViewHolder(parent.context, inflater, parent)
    }

    /** Focuses the channel's item on its next bind. */
    fun setFocusedLiveTv(liveTv: LiveTv?) {
        val index = dataList.indexOf(liveTv)
        if (index < 0) return
        focusedIndex = index
        notifyItemChanged(index)
    }
}
