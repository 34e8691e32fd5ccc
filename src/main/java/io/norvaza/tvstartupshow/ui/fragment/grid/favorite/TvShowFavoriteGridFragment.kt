/*
 * Shows the user's favorite TV shows in a paged vertical grid, with a details banner and a
 * background image that follow the focused card. The adapter is created lazily and attached to the
 * grid. A job handed to assignJob collects paging data from the view model into that adapter.
 * Changing the sort order updates the view model and starts a new collection. Focus refreshes the
 * banner holder and loads the show's banner image, a click opens the show and a long press toggles
 * its favorite state. Each scroll changes the grid's bottom fade depending on whether the last
 * item is selected.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.favorite

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.tvstartupshow.R
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowBannerViewHolder
import io.norvaza.tvstartupshow.ui.widget.BackgroundImage
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowFavoriteGridFragment :
    AbsFavoriteFragment<TvShow, CardViewablePagingDataAdapterWithPlaceholder<TvShow>>(
        R.layout.fragment_movie_tv_show_favorite, true
    ) {

    /**
     * Fixed at true and passed as useDynamicSize to every adapter that createAdapter builds.
     */
    private val adjustWidth = true

    override val viewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    /**
     * Lazy, so every access returns the same adapter and the paging loader and empty-data listener
     * are attached only once, when it is created.
     */
    override val itemAdapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow> by lazy {
        createAdapter().apply {
            addPagingLoader(this)
            addPagingEmptyDataListener(::onDataLoaded)
        }
    }
    override val gridSize: Int
        get() = viewModel.gridSize

    override fun initViewModels() {
        // The base setup runs first, then the paging collection starts, so the adapter starts
        // getting data as soon as the view models are set up.
        super.initViewModels()
        subscribePaging()
    }

    override fun initViews() {
        super.initViews()
        // The safe call skips the focus request when no spinner is present.
        spinner?.requestFocus()
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            setNumColumns(gridSize)

            val spacing = resources.getDimensionPixelSize(R.dimen.default_margin_small)
            // Removes the decoration left by an earlier run before adding a new one, so running
            // initViews again on the same grid does not stack spacing.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(spacing, gridSize))
            setCoolOffset(resources.getInteger(R.integer.cool_offset_150))
        }
        // Bottom padding lets the last row scroll clear of the faded bottom edge.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).setPaddingRelative(
            0,
            0,
            0,
            requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).getDimension(R.dimen.default_margin_bigger),
        )

        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(
            false,
            false,
            true,
            false,
        )

        // Recomputes the fade after every scroll, since selection moves as the grid scrolls.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        requireView().findViewById<BackgroundImage>(R.id.background_image).setImage(R.drawable.tv_shows_banner)
        requireView().findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
    }

    override fun createAdapter(): CardViewablePagingDataAdapterWithPlaceholder<TvShow> {
        return CardViewablePagingDataAdapterWithPlaceholder(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onFocus = ::onFocusChanged,
            useDynamicSize = adjustWidth,
        )
    }

    override fun initAdapter() {
        setAdapter(itemAdapter)
    }

    override fun setAdapter(adapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow>) {
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.setAdapter(adapter)
    }

    override fun setSort(order: SortOrders, sortType: SortType) {
        // The order is set inside a coroutine and subscribePaging is called straight away, without
        // waiting for it. The new collection then reads loadFavoriteTvShows again. The sortType
        // argument is not used here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setOrderNew(order)
        }
        subscribePaging()
    }

    private var detailsHolderView: View? = null
    private var detailsHolder: TvShowBannerViewHolder? = null

    /**
     * Built again when the view is, so it must not be read before the view exists.
     */
    override val detailsViewHolder: TvShowBannerViewHolder
        get() {
            val view = requireView().findViewById<View>(R.id.main_details)
            // Compares by identity, so a holder is rebuilt whenever the fragment's view is
            // recreated and main_details is a new View object, instead of pointing at a detached
            // one.
            if (detailsHolder == null || detailsHolderView !== view) {
                detailsHolder = TvShowBannerViewHolder(view)
                detailsHolderView = view
            }
            return detailsHolder!!
        }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        this.detailsViewHolder.update(item)

        // Only loaded if the layout has an image_background view; the small banner drawable shows
        // until the show's banner image loads.
        requireView().findViewById<ImageView>(R.id.image_background)?.let { imageView ->
            ImageUtils.loadWithDrawable(
                requireContext(),
                item.bannerUrl,
                imageView,
                placeholder = R.drawable.default_image_banner_small,
            )
        }
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun onItemLongClick(item: TvShow) {
        // Nothing happens offline. When connected, the reversed item is computed once for the
        // toggle and again for the snackbar.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    private fun subscribePaging() {
        assignJob(
            viewLifecycleOwner.lifecycleScope.launch {
                // The collection restarts each time the view lifecycle reaches CREATED.
                // collectLatest cancels a pending submitData when newer PagingData arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadFavoriteTvShows()
                        .collectLatest { itemAdapter.submitData(it) }
                }
            },
        )
    }

    private fun addFading() {
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.apply {
            // Example: with 20 items and selectedPosition 19, every fade size is zero. At any
            // other position, or when the adapter is null so itemCount is null, the bottom fade
            // gets the top_fade_height size.
            val itemCount = adapter?.itemCount
            // No bottom fade once the last item is selected
            if (itemCount != null && selectedPosition == itemCount - 1) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0,
                    0,
                    0,
                    0,
                )
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0,
                    0,
                    getDimension(R.dimen.top_fade_height),
                    0,
                )
            }
        }
    }

    override fun refresh() {
        // Hands focus back to the grid through restoreFocus.
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }
}
