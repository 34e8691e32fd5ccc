/*
 * Shows sport event search results in a three-column grid by giving the AbsSearchResultFragment
 * superclass its column count, search and favorite view models, adapter and subtitle. initViews
 * runs the superclass setup, then adjusts the recycler view. Clicking an item starts playback.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.utils.getDimension
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventListAdapter
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventGridItemViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView

class SportEventSearchResultFragment : AbsSearchResultFragment<SportEvent, SportEventGridItemViewHolder>() {

    override val gridSize: Int get() = GRID_SIZE

    /**
     * Both view models come from appViewModelFactory and are scoped to this fragment.
     */
    override val viewModel: SearchSportEventViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }

    /**
     * Built lazily, so the adapter exists only once something first reads it.
     */
    override val itemGridAdapter: SportEventListAdapter by lazy { SportEventListAdapter(true, true) }
    override val subtitleStringRes: Int = R.string.search_sportevent

    override fun initViews() {
        // The superclass setup runs first, so the offset and padding set below apply on top of it.
        super.initViews()

        // view!! throws if initViews runs before the fragment's view exists or after it is
        // destroyed.
        val recyclerView: CoolScrollVerticalGridView = view!!.findViewById(R.id.recycler_view)
        recyclerView.apply {
            setCoolOffset(recyclerView.resources.getInteger(R.integer.cool_offset_145))
            setPaddingRelative(0, 0, 0, getDimension(R.dimen.default_margin_extra_huge))
        }
    }

    /**
     * Playback is skipped when the fragment has no context.
     */
    override fun onItemClick(item: SportEvent) { context?.let { PlayerUtils.play(it, item) } }

    companion object {
        private const val GRID_SIZE = 3

        fun create(keyword: String = ""): SportEventSearchResultFragment {
            // The keyword is set on the new instance before the caller attaches it.
            return SportEventSearchResultFragment().also { it.keyword = keyword }
        }
    }

}
