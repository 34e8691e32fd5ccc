/*
 * Shows the user's favorite movies as a paged vertical grid for a TV screen, with a details panel
 * and banner that follow the focused card. subscribePaging collects the paged flow from the
 * fragment-scoped view model into a lazily built adapter, and setSort changes the order and then
 * subscribes again. The adapter's focus, click and long-press callbacks drive the details holder,
 * navigation, and favorite toggling through a view model scoped to the activity. Scroll events
 * switch the grid's bottom fade on and off. Views are looked up by id on each call, so these
 * methods require the fragment's view to exist.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.favorite

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.tvstartupshow.R
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.addPagingEmptyDataListener
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.BackgroundImage
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class MovieFavoriteGridFragment : AbsFavoriteFragment<Movie, CardViewablePagingDataAdapterWithPlaceholder<Movie>>(
    R.layout.fragment_movie_tv_show_favorite,
    true,
) {

    /**
     * Scoped to this fragment, so the paging source and grid size belong to this screen alone.
     */
    override val viewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Scoped to the activity rather than this fragment, so its state outlives this fragment's
     * instances.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    /**
     * Paired with detailsHolder so the holder can be rebuilt when a new main_details view appears.
     */
    private var detailsHolderView: View? = null
    private var detailsHolder: MovieDetailsViewHolder? = null

    /**
     * Built again when the view is, so it must not be read before the view exists.
     */
    override val detailsViewHolder: MovieDetailsViewHolder
        get() {
            val view = requireView().findViewById<View>(R.id.main_details)
            // Identity comparison: after the view is recreated, findViewById returns a new View,
            // so the old holder is replaced and updates do not go to the detached view.
            if (detailsHolder == null || detailsHolderView !== view) {
                detailsHolder = MovieDetailsViewHolder(view)
                detailsHolderView = view
            }
            return detailsHolder!!
        }

    /**
     * Always true; passed to the adapter as useDynamicSize.
     */
    private val adjustWidth: Boolean = true

    override val gridSize get() = viewModel.gridSize

    override fun initViewModels() {
        super.initViewModels()
        subscribePaging()
    }

    override fun initViews() {
        super.initViews()
        // The spinner gets focus first, before the grid is configured.
        spinner?.requestFocus()
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            setNumColumns(gridSize)
            val padding = resources.getDimensionPixelSize(R.dimen.default_margin_small)
            // Drops an existing decoration before adding a new one, so a second call does not
            // stack two spacings on the same grid.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(padding, gridSize))
            setCoolOffset(resources.getInteger(R.integer.cool_offset_150))
        }
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            setPaddingRelative(
                0,
                0,
                0,
                getDimension(R.dimen.default_margin_bigger)
            )
        }
        // Only one of the four edges fades; addFading later sets that edge's fade size.
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(false, false, true, false)

        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll, so the fade follows the current selection.
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        requireView().findViewById<BackgroundImage>(R.id.background_image)
            .setImage(R.drawable.movies_banner)
    }

    /**
     * Lazy, so the adapter, its loader and its empty-data listener are set up once per fragment
     * instance; setAdapter attaches this same adapter to each new grid view.
     */
    override val itemAdapter: CardViewablePagingDataAdapterWithPlaceholder<Movie> by lazy {
        createAdapter().also {
            addPagingLoader(it)
            it.addPagingEmptyDataListener(::onDataLoaded)
        }
    }

    override fun createAdapter(): CardViewablePagingDataAdapterWithPlaceholder<Movie> {
        return CardViewablePagingDataAdapterWithPlaceholder(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onFocus = ::onFocusChanged,
            useDynamicSize = adjustWidth
        )
    }

    override fun initAdapter() {
        setAdapter(itemAdapter)
    }

    override fun setAdapter(adapter: CardViewablePagingDataAdapterWithPlaceholder<Movie>) {
        requireView().findViewById<CoolScrollVerticalGridView?>(R.id.vertical_grid_view)?.adapter = adapter
    }

    /**
     * Paging is subscribed again so the grid collects from loadFavoriteMovies after the order
     * change.
     */
    override fun setSort(order: SortOrders, sortType: SortType) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setOrderNew(order)
        }
        subscribePaging()
    }

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        // Runs for focus gain and loss alike, and the details panel and banner show the given
        // movie in both cases.
        detailsViewHolder.update(item)
        requireView().findViewById<ImageView?>(R.id.image_background)?.let {
            ImageUtils.loadWithDrawable(
                requireContext(),
                item.bannerUrl,
                it,
                placeholder = R.drawable.default_image_banner_small
            )
        }
    }

    override fun onItemClick(item: Movie) =
        NavigationUtils.gotoMovie(requireContext(), item)

    override fun onItemLongClick(item: Movie) {
        ifNetworkConnected {
            // The reversed favorite state goes to both the toggle and the snackbar, so the message
            // matches the new state; nothing happens without a network connection.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    // The bottom fade is dropped once the last item is selected.
    private fun addFading() {
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.apply {
            val selected = selectedPosition
            // With 20 items, a selection of 19 removes all fades. If the adapter is null, the
            // right side is null, the comparison is false, and the bottom fade is kept.
            if (selected == (adapter?.itemCount?.minus(1)))
                requireView().findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
            else
                requireView().findViewById<FadingEdgeLayout?>(R.id.fel_layout)
                    ?.setFadeSizes(0, 0, getDimension(R.dimen.top_fade_height), 0)
        }
    }

    private fun subscribePaging() {
        assignJob(
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs while the view lifecycle is at least CREATED and restarts if it
                // comes back to that state. collectLatest cancels an unfinished submitData when
                // newer paging data arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadFavoriteMovies().collectLatest {
                        itemAdapter.submitData(it)
                    }
                }
            }
        )
    }

    override fun refresh() {
        // Returns focus to the grid, using the grid's own restore logic.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }
}
