/*
 * Binds paged LiveTv entries into placeholder-capable view holders, with the DiffUtil callback
 * letting PagingDataAdapter compute item changes. A click on a loaded item runs onClick, then
 * bufferCallback, then onCategoryItemClick with the loaded list and the item's index in it.
 */
package io.norvaza.tvstartupshow.ui.adapter.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.base.AdapterActions
import io.norvaza.tvstartupshow.ui.diffutil.LiveTvDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolderWithPlaceholder

class LiveTvPagingAdapter(
    diffUtil: DiffUtil.ItemCallback<LiveTv> = LiveTvDiffUtil(),
    private val adjustWidth: Boolean = false,
    override val onClick: (LiveTv) -> Unit = {},
    override val onLongClick: (LiveTv) -> Unit = {},
    override val onFocus: (LiveTv, Boolean) -> Unit = { _, _ -> },
    val onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit = {},
    val bufferCallback: () -> Unit = {},
) : PagingDataAdapter<LiveTv, LiveTvItemViewHolderWithPlaceholder>(diffUtil), AdapterActions<LiveTv> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LiveTvItemViewHolderWithPlaceholder {
        val context = parent.context
        return LiveTvItemViewHolderWithPlaceholder(context, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LiveTvItemViewHolderWithPlaceholder, position: Int) {
        // getItem returns null for a not-yet-loaded placeholder and also prompts Paging to load
        // around this position; null items still reach update but get no listeners.
        val item = getItem(position)
        holder.update(item)
        item?.let {
            holder.setOnClickListener {
                onClick(item)
                bufferCallback()
                // The index counts within snapshot().items, which holds only loaded items, so it
                // can differ from the adapter position when leading placeholders exist.
                onCategoryItemClick(snapshot().items to snapshot().items.indexOf(item))
            }
            holder.setOnFocusChangedListener { value -> onFocus(item, value) }
            holder.setOnLongClickListener {
                onLongClick(item)
                holder.update(item)
            }
        }
        if (adjustWidth) {
            holder.setAdjustWidth()
        }
    }
}
