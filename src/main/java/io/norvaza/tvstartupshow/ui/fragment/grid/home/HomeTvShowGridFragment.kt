/*
 * Shows a paged grid of TV shows for one category inside a parent fragment, streaming pages from
 * the home view model into a card adapter that supports placeholders. Focusing a card updates the
 * parent's banner details and background image; clicking opens the show, and a long press toggles
 * its favorite state while the network is connected. The category and search flag are set through
 * create, and the adapter is only wired up when a category exists. Loading is tied to the view
 * lifecycle and registered through assignJob.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.home

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsGridFragment
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowBannerViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeTvShowGridFragment :
    AbsGridFragment<TvShow, CardViewablePagingDataAdapterWithPlaceholder<TvShow>>() {
    companion object {
        fun create(
            category: Category, isSearchCategory: Boolean = false
        ): HomeTvShowGridFragment {
            return HomeTvShowGridFragment().apply {
                this.category = category
                this.isSearchCategory = isSearchCategory
            }
        }
    }

    /**
     * The listing view model is scoped to this fragment, while the favorite view model is scoped
     * to the activity, so every grid in the same activity shares one favorite instance.
     */
    override val viewModel: HomeTvShowViewModel by viewModels(
        factoryProducer = { appViewModelFactory })
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels(
        factoryProducer = { appViewModelFactory })
    override val gridSize: Int
        get() = viewModel.gridSize
    /**
     * Being lazy, the adapter and its paging loader are built once per fragment instance, on first
     * access.
     */
    override val itemAdapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow> by lazy {
        createAdapter().also { addPagingLoader(it) }
    }
    override val detailsViewHolder: TvShowBannerViewHolder by lazy {
        // Requires the parent fragment's view to contain main_details; if the parent has no view
        // or lacks that id, the !! throws on first use.
        TvShowBannerViewHolder(requireParentFragment().view?.findViewById<View>(R.id.main_details)!!)
    }

    override fun initViewModels() {
        super.initViewModels()
        // Without a category no adapter is set, so the grid stays empty.
        if (category != null) initAdapter()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            // Only the bottom edge is padded; start, top and end stay zero.
            setPaddingRelative(
                0, 0, 0, getDimension(R.dimen.default_margin_bigger)
            )
            setCoolOffset(resources.getInteger(R.integer.cool_offset_150))

            // The spacing decoration takes the same gridSize that setAdapter passes to
            // setNumColumns, so spacing matches the column count.
            addItemDecoration(
                GridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.default_margin_small),
                    gridSize
                )
            )
        }
    }

    override fun createAdapter(): CardViewablePagingDataAdapterWithPlaceholder<TvShow> {
        return CardViewablePagingDataAdapterWithPlaceholder(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onFocus = ::onFocusChanged,
            useDynamicSize = true
        )
    }

    override fun initAdapter() {
        setAdapter(itemAdapter)

        category?.let { category ->
            assignJob(viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts whenever the view lifecycle reaches CREATED and is cancelled
                // when it drops below. collectLatest drops an unfinished submitData call once a
                // newer PagingData arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadTvShows(category).collectLatest { data ->
                        itemAdapter.submitData(data)
                    }
                }
            })
        }
    }

    override fun setAdapter(adapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow>) {
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.apply {
            // The column count is applied before the adapter is attached.
            setNumColumns(gridSize)
        }
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.setAdapter(adapter)
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun onItemLongClick(item: TvShow) {
        // When offline nothing runs, so neither the toggle nor the snackbar happens.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        // The category goes to the banner only for search grids; otherwise null is passed.
        detailsViewHolder.update(item, if (isSearchCategory) category else null)

        // If the parent view or image_background is missing, the background is left unchanged.
        parentFragment?.view?.findViewById<ImageView>(R.id.image_background)?.let { imageView ->
            ImageUtils.loadWithDrawable(
                requireContext(),
                item.bannerUrl,
                imageView,
                placeholder = R.drawable.default_image_banner_small
            )
        }
    }

    override fun refresh() {
        // Refresh only restores focus on the grid; it does not reload data.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }
}
