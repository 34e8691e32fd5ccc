/*
 * Shows a category's live TV channels as a paged vertical grid. Focusing a channel updates a
 * details panel in the parent fragment, and clicking one starts the player. The adapter is built
 * lazily and bound only once a category is set. subscribePaging then streams paging data from the
 * view model into the adapter, and setSort subscribes again with another sort type. On click, the
 * clicked index is stored in buffer, and refresh later compares it with the player's last position
 * to move the grid selection by the same distance.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.home

import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bosphere.fadingedgelayout.FadingEdgeLayout

import io.norvaza.core.utils.marginParams
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsGridFragment
import io.norvaza.tvstartupshow.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeLiveTvGridFragment : AbsGridFragment<LiveTv, LiveTvPagingAdapter>() {
    override val viewModel: HomeLiveTvViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity rather than this fragment, so the same instance is shared by
     * fragments of that activity.
     */
    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels {
        appViewModelFactory
    }
    /**
     * Looked up in the parent fragment's view on first use, so the parent's view must already
     * exist and contain main_details by then.
     */
    override val detailsViewHolder by lazy {
        LiveTvDetailsViewHolder(requireParentFragment().view?.findViewById<View>(R.id.main_details)!!)
    }
    override val gridSize: Int
        get() = viewModel.gridSize

    /**
     * Lazy, so the adapter and its paging loader are made once and reused by initAdapter and every
     * later setSort.
     */
    override val itemAdapter by lazy {
        createAdapter().also { addPagingLoader(it) }
    }

    override fun initViewModels() {
        super.initViewModels()
        // With no category, the grid is left without an adapter and nothing is loaded.
        if (category != null) initAdapter()

    }

    override fun initViews() {
        super.initViews()

        // Search categories skip moving focus to the spinner.
        if (!isSearchCategory) spinner?.requestFocus()
        val gridView = requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
        gridView.setCoolOffset(gridView.resources.getInteger(R.integer.cool_offset_120))
        gridView.addItemDecoration(
            GridItemDecoration(
                space = gridView.resources.getDimensionPixelSize(R.dimen.default_margin_small),
                spanCount = gridSize,
            ),
        )
        gridView.setPaddingRelative(
            0,
            0,
            0,
            gridView.resources.getDimensionPixelSize(R.dimen.default_margin),
        )

        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
            .marginParams.topMargin =
            gridView.resources.getDimensionPixelSize(R.dimen.default_margin_smaller)

    }

    override fun createAdapter(): LiveTvPagingAdapter {
        return LiveTvPagingAdapter(
            adjustWidth = true,
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onFocus = ::onFocusChanged,
        )
    }

    override fun initAdapter() {
        setAdapter(itemAdapter)
        subscribePaging(viewModel.sortType)

    }

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        val gridView: CoolScrollVerticalGridView =
            requireView().findViewById(R.id.vertical_grid_view)
        // Column count comes from the view model's gridSize, the same value used as spanCount for
        // the item decoration.
        gridView.setNumColumns(gridSize)
        gridView.adapter = adapter
    }

    override fun refresh() = updateFocus()

    /**
     * reverseFavorite feeds both the update and the snackbar, so the message shows the state being
     * switched to.
     */
    override fun onItemLongClick(item: LiveTv) = ifNetworkConnected {
        favoriteViewModel.newToggleFavorite(item.reverseFavorite())
        showFavoriteSnackBar(item.reverseFavorite())
    }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        // The category is passed to the details panel only for search categories.
        if (hasFocus) detailsViewHolder.update(item, if (isSearchCategory) category else null)
    }

    override fun onItemClick(item: LiveTv) {
        // Only the pages loaded so far are in the snapshot; the whole list goes to the player with
        // the clicked index.
        val items = itemAdapter.snapshot().items
        val indexOfItem = items.indexOf(item)
        // Remember the position of the channel that is opened
        buffer.save("ENTER_CHANNEL_POSITION", indexOfItem)
        PlayerUtils.play(
            requireContext(),
            LiveTvPlayObject(liveTvs = items, index = indexOfItem),
            true,
        )
    }

    private fun updateFocus() {
        // Move the selection by the distance between the opened and the last played channel
        val enterChannel = (buffer.get("ENTER_CHANNEL_POSITION") as? Int) ?: 0
        // When the player has stored no position, this falls back to enterChannel, so the
        // difference is zero and the selection stays put.
        val currentChannel = (buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int) ?: enterChannel

        // Example: entering at 10 and ending at 13 gives 3 with sign +1, so selection moves +3;
        // entering at 13 and ending at 10 gives 3 with sign -1, so it moves -3.
        if (enterChannel >= currentChannel) scrollToPosition(enterChannel - currentChannel, NEGATIVE_SIGN)
        else scrollToPosition(currentChannel - enterChannel, POSITIVE_SIGN)
    }

    private fun scrollToPosition(scrollSize: Int, signum: Int) {
        val gridView = requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
        // The shift is added to the current selection, not to the clicked index.
        val selectedPosition = gridView?.selectedPosition ?: 0
        requireView()
            .findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
            ?.selectedPosition = selectedPosition + scrollSize * signum
    }

    private fun subscribePaging(sortType: SortType) {
        // Without a category there is nothing to load.
        val cat = category ?: return
        assignJob(
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts whenever the view lifecycle reaches CREATED again;
                // collectLatest drops an unfinished submitData when newer PagingData arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadLiveTvs(cat, sortType).collectLatest { itemAdapter.submitData(it) }
                }
            },
        )
    }

    fun setSort(sortType: SortType) {
        subscribePaging(sortType)
    }

    companion object {
        private const val NEGATIVE_SIGN = -1
        private const val POSITIVE_SIGN = 1

        private const val ZERO = 0

        /**
         * Sets category and isSearchCategory on the new instance before it is attached;
         * initViewModels reads category to decide whether to bind the adapter.
         */
        fun create(
            category: Category,
            isSearchCategory: Boolean = false,
        ): HomeLiveTvGridFragment {
            return HomeLiveTvGridFragment().apply {
                this.category = category
                this.isSearchCategory = isSearchCategory
            }
        }
    }
}
