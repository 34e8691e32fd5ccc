/*
 * Shows live TV channel search results in a three-column grid by filling in the hooks of
 * AbsSearchResultFragment with a channel search view model, a favorite-update view model and a
 * width-adjusting channel adapter. Clicking a channel hands the adapter's whole current result
 * list, plus the clicked position, to the player. Refreshing scrolls the grid back to a channel
 * position read from a lifecycle-scoped buffer.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.LiveTvListAdapter
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView

class LiveTvSearchResultFragment : AbsSearchResultFragment<LiveTv, LiveTvItemViewHolder>() {
    companion object {
        private const val GRID_SIZE = 3

        fun create(
            keyword: String = ""
        ): LiveTvSearchResultFragment = LiveTvSearchResultFragment().apply {
            this.keyword = keyword
        }
    }
    
    override val viewModel: SearchLiveTvViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }
    /**
     * Built lazily on first access, so each fragment instance creates one adapter.
     */
    override val itemGridAdapter: LiveTvListAdapter by lazy {
        LiveTvListAdapter(
            adjustWidth = true
        )
    }
    override val subtitleStringRes = R.string.search_livetv
    override val gridSize: Int
        get() = GRID_SIZE

    private val buffer by lifecycleBuffer()

    override fun initViews() {
        super.initViews()
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view).apply {
            setCoolOffset(resources.getInteger(R.integer.cool_offset_145))
            // Only bottom padding is set; the start, top and end padding are reset to zero.
            setPaddingRelative(
                0,
                0,
                0,
                getDimension(R.dimen.default_margin_extra_huge)
            )
        }
    }

    override fun onItemClick(item: LiveTv) {
        val data = itemGridAdapter.data
        // The index comes from indexOf on the adapter's data, so if the clicked channel is third
        // in the list the player gets index 2, and an item not in the list yields -1.
        val liveTvPlayObject = LiveTvPlayObject(
            liveTvs = data,
            index = data.indexOf(item)
        )
        
        // Playback is skipped when the fragment has no context, for example after it is detached.
        context?.let { context -> PlayerUtils.play(context, liveTvPlayObject, true) }
    }

    override fun refresh() {
        super.refresh()
        // Restore the last channel position kept in the lifecycle buffer
        (buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int)?.let {
            // Runs only when the buffered value is an Int; a missing or differently typed entry
            // leaves the scroll position unchanged.
            requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view)
                .scrollToPosition(it)
        }
    }
}
