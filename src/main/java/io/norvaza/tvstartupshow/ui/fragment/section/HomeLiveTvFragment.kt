/*
 * Shows the live TV home section as a vertical grid of category rows, each row a paged list of
 * channels. Category lists from HomeLiveTvViewModel go to onCategoriesNew and into the section
 * adapter. The adapter then reports each row through onCategoryLoaded, and that row's paging flow
 * is collected into the row's own adapter. Clicks, long clicks and focus changes start playback,
 * toggle a favourite or fill the details panel. The lifecycle buffer is shared by the adapter, the
 * click handler and the focus restore.
 */
package io.norvaza.tvstartupshow.ui.fragment.section

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvcoreui.ui.handleLatest
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingSectionListAdapter
import io.norvaza.tvstartupshow.ui.scrollToTop
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvPagingSectionViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeLiveTvFragment : AbsSectionFragment<LiveTv>() {

    companion object {
        fun create() = HomeLiveTvFragment()
    }

    /**
     * Shared with the section adapter; this class writes "ENTER_CHANNEL_POSITION" to it and reads
     * "FOCUS_CATEGORY_NAME" from it.
     */
    private val buffer by lifecycleBuffer()

    override val sectionListAdapter by lazy {
        LiveTvPagingSectionListAdapter(buffer)
    }

    override val viewModel by viewModels<HomeLiveTvViewModel> { appViewModelFactory }

    override val favoriteViewModel by viewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    override val detailsViewHolder by lazy {
        // Looks the view up in the parent fragment, so the first access needs the parent's view to
        // exist already.
        LiveTvDetailsViewHolder(requireParentFragment().requireView().findViewById(R.id.main_details))
    }

    override fun initViewModels() {
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Every list emitted by categoryWithDataFlow is passed to onCategoriesNew.
                this@HomeLiveTvFragment.handleLatest(categoryWithDataFlow, ::onCategoriesNew)
            }
        }
        // setSort calls requireView, so this is only valid once the fragment's view has been
        // created.
        setSort(viewModel.sortType)
    }

    override fun initViews() {
        super.initViews()
        handleLoading(true)

        // repeatOnLifecycle(CREATED) ties collection to the view lifecycle, and collectLatest
        // drops an unfinished submitData when newer PagingData arrives.
        sectionListAdapter.onCategoryLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    flow.collectLatest { adapter.submitData(it) }
                }
            }
        }

        with(requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)) {
            setCoolOffset(resources.getInteger(R.integer.cool_offset_160))
            adapter = sectionListAdapter
            addItemDecoration(VerticalListItemDecoration(resources.getDimension(R.dimen.default_margin_medium).toInt()))
            setPaddingRelative(0, 0, 0, getDimension(R.dimen.side_bar_icon_size))

            // Of the four edge flags, only the third is enabled, and the scroll listener below
            // only changes its size.
            requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.let { gridView ->
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(
                    false, false, true, false
                )
                gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val selectedPosition = gridView.selectedPosition
                        // No bottom fade once the last row is selected
                        if (selectedPosition == recyclerView.adapter?.itemCount?.minus(1)) {
                            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                                0, 0, 0, 0
                            )
                        } else {
                            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                                0, 0, gridView.getDimension(R.dimen.top_fade_height), 0
                            )
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
        }

        sectionListAdapter.onCategoryItemClick = ::onCategoryItemClick

        // The fading layout's start and end margins are set to the zero dimension, whatever the
        // layout file gives it.
        with(
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).layoutParams as ViewGroup.MarginLayoutParams
        ) {
            this.marginStart = resources.getDimensionPixelSize(R.dimen.zero)
            this.marginEnd = resources.getDimensionPixelSize(R.dimen.zero)
        }
    }

    fun setSort(sortType: SortType) {
        // Scrolling happens before the new request, so the reloaded rows are shown from the first
        // one.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).scrollToTop()
        viewModel.updateNew(sortType)
    }

    override fun refresh() {
        updateFocus()
    }

    private fun onCategoriesNew(categories: List<PagingCategory<LiveTv>>) {
        // Setting the cache size to the number of categories lets the grid keep that many
        // off-screen row views instead of rebinding them.
        sectionListAdapter.update(categories)
        (activity as? MainActivity)?.clearSideBarFocus()
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
            ?.setItemViewCacheSize(categories.size)
    }

    override fun onItemLongClick(item: LiveTv) {
        ifNetworkConnected {
            // Both the toggle and the snackbar get the item with its favourite state reversed, so
            // the message matches the new state.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    /**
     * item.first is the row's channel list and item.second is the clicked index; clicking the
     * third channel saves 2 and plays the list from index 2. Nothing is played if the fragment has
     * no context.
     */
    fun onCategoryItemClick(item: Pair<List<LiveTv>, Int>) {
        buffer.save("ENTER_CHANNEL_POSITION", item.second)
        val playObject = LiveTvPlayObject(item.first, item.second)
        context?.let { PlayerUtils.play(it, playObject, true) }
    }

    override fun onItemFocus(item: LiveTv, hasFocus: Boolean) {
        // When focus is lost, the details panel keeps showing the last focused channel.
        if (!hasFocus) return
        detailsViewHolder.update(item)
    }

    private fun updateFocus() {
        // If no name is stored or no title matches, position 0 is used.
        val focusedName: String = buffer.get("FOCUS_CATEGORY_NAME") as? String ?: ""
        val focusedCategory = sectionListAdapter.data.find { it.category.title == focusedName }
        val focusedPosition =
            if (focusedCategory == null) 0 else sectionListAdapter.data.indexOf(focusedCategory)
        val viewHolder =
            requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
                ?.findViewHolderForAdapterPosition(focusedPosition)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and then
        // focus is not restored.
        if (viewHolder is LiveTvPagingSectionViewHolder) viewHolder.updateFocus(buffer)
    }
}
