/*
 * Shows a paged grid of movies for one category inside a parent fragment. Paging data from
 * HomeMovieViewModel is fed into a card adapter. Focusing a card updates the parent's details
 * panel and background banner, a click opens the movie, and a long-click toggles its favorite
 * state through the activity-scoped view model. The category and search flag are set through
 * create, initViewModels attaches the adapter only when a category exists, and the adapter setup
 * needs the fragment's view to exist.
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
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvcoreui.ui.addPagingLoader
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.fragment.grid.base.AbsGridFragment
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeMovieGridFragment :
        AbsGridFragment<Movie, CardViewablePagingDataAdapterWithPlaceholder<Movie>>() {
    /**
     * The grid's column count comes from this fragment-scoped view model.
     */
    override val viewModel by viewModels<HomeMovieViewModel> { appViewModelFactory }

    /**
     * Scoped to the activity, so every fragment in the same activity shares this favorite view
     * model.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }

    /**
     * Built lazily, so the adapter and its paging loader are created once, on first use.
     */
    override val itemAdapter by lazy {
        createAdapter().also { addPagingLoader(it) }
    }

    override val detailsViewHolder by lazy {
        // Reads the details panel from the parent fragment's view. It throws on first access if
        // that view or main_details is missing.
        MovieDetailsViewHolder(requireParentFragment().view?.findViewById<View>(R.id.main_details)!!)
    }

    override val gridSize: Int
        get() = viewModel.gridSize

    override fun initViewModels() {
        super.initViewModels()

        // Without a category there is nothing to load, so no adapter is attached.
        if (category != null) initAdapter()
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            setPaddingRelative(0, 0, 0, getDimension(R.dimen.default_margin_bigger))
            setCoolOffset(
                    resources.getInteger(R.integer.cool_offset_150))

            // Spacing is computed for gridSize columns, so it matches the column count set in
            // setAdapter.
            addItemDecoration(GridItemDecoration(getDimension(R.dimen.default_margin_small), gridSize))
        }
    }

    override fun createAdapter(): CardViewablePagingDataAdapterWithPlaceholder<Movie> {
        return CardViewablePagingDataAdapterWithPlaceholder(
                onClick = ::onItemClick,
                onFocus = ::onFocusChanged,
                onLongClick = ::onItemLongClick,
                useDynamicSize = true
        )
    }

    override fun initAdapter() {
        setAdapter(itemAdapter)

        category?.let { category ->
            assignJob(viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts whenever the view lifecycle re-enters CREATED. collectLatest
                // cancels a pending submitData when a newer paging snapshot arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.loadMovies(category).collectLatest { data ->
                        itemAdapter.submitData(data)
                    }
                }
            })
        }
    }

    override fun setAdapter(adapter: CardViewablePagingDataAdapterWithPlaceholder<Movie>) {
        // The column count is set before the adapter is attached, so the first layout already uses
        // gridSize columns.
        view!!.findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
                ?.setNumColumns(gridSize)

        view!!.findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)
            ?.adapter = adapter
    }

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        // The category goes to the details view only for search categories; otherwise null is
        // passed.
        detailsViewHolder.update(item, if (isSearchCategory) category else null)

        parentFragment?.apply {
            view?.findViewById<ImageView>(R.id.image_background)?.let { backgroundImageView ->
                ImageUtils.loadWithDrawable(
                        this@HomeMovieGridFragment.requireContext(),
                        item.bannerUrl,
                        backgroundImageView,
                        placeholder = R.drawable.default_image_banner_small
                )
            }
        }
    }

    override fun onItemLongClick(item: Movie) {
        ifNetworkConnected {
            // The reversed item is used for both the update and the snackbar, so both show the new
            // favorite state. Nothing happens without a network connection.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun refresh() {
        // Only restores focus on the grid; it does not reload data.
        view!!.findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }

    companion object {
        /**
         * isSearchCategory defaults to false, and both values are set on the new instance before
         * it is returned.
         */
        fun create(category: Category, isSearchCategory: Boolean = false) = HomeMovieGridFragment().apply {
            this.category = category
            this.isSearchCategory = isSearchCategory
        }
    }
}
