/*
 * Shows the home screen's movie sections as a vertical grid of categories, where each row pages
 * its own data. initViewModels collects the view model's category list and then requests fresh
 * data. Each list it emits replaces the adapter's categories and sets the grid's view cache to the
 * number of rows. initViews hooks each row's paging flow into that row's adapter. The focus, click
 * and long-click callbacks update the parent's details panel and background, open the movie, or
 * toggle its favorite state.
 */
package io.norvaza.tvstartupshow.ui.fragment.section

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvcoreui.ui.handleLatest
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.HomeSectionPagingListAdapter
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeMovieFragment : AbsSectionFragment<Movie>() {
    companion object {
        fun create(): HomeMovieFragment {
            return HomeMovieFragment()
        }
    }

    override val viewModel: HomeMovieViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override val detailsViewHolder: MovieDetailsViewHolder by lazy {
        // Resolved lazily on first use, this needs the parent fragment's view to exist and to
        // contain main_details; otherwise the !! throws.
        MovieDetailsViewHolder(requireParentFragment().view?.findViewById<View>(R.id.main_details)!!)
    }

    override val sectionListAdapter: HomeSectionPagingListAdapter<Movie> by lazy {
        HomeSectionPagingListAdapter()
    }

    override fun initViewModels() {
        val viewModel = viewModel

        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            handleLatest(viewModel.categoryWithDataFlow, ::onCategoriesNew)
        }

        viewModel.updateNew()
    }

    override fun initViews() {
        super.initViews()

        // The adapter hands over each row's adapter with its flow; collectLatest drops an
        // unfinished submitData when a newer page set arrives, and collection runs while the view
        // is at least CREATED.
        sectionListAdapter.onCategoryLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    flow.collectLatest { adapter.submitData(it) }
                }
            }
        }

        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            adapter = sectionListAdapter

            val progressBarHeight = getDimension(R.dimen.small_progress_bar_height)
            addItemDecoration(VerticalListItemDecoration(progressBarHeight))
            // Padding is reset to zero.
            setPaddingRelative(0, 0, 0, 0)
        }

        // Ajuste les marges du FadingEdgeLayout
        val params =
            (requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The top margin is the stroke width and the bottom margin is negative; this same
                // params object from the grid is then assigned to the FadingEdgeLayout, so both
                // views share it.
                setMargins(
                    0,
                    getDimension(R.dimen.stroke_width),
                    0,
                    getDimension(R.dimen.default_margin_negative)
                )
            }
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).layoutParams = params
    }

    private fun onCategoriesNew(data: List<PagingCategory<Movie>>) {
        sectionListAdapter.update(data)

        (activity as? MainActivity)?.clearSideBarFocus()

        // The cache holds as many rows as there are categories, for example 6 categories keeps 6
        // rows cached instead of rebinding them.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.setItemViewCacheSize(data.size)
    }

    override fun refresh() {
        // Only restores focus in the grid; no data is reloaded.
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    override fun onItemLongClick(item: Movie) {
        // With no network nothing happens; otherwise both calls receive the flipped item, while
        // the item passed in is left as it is.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun onItemFocus(item: Movie, hasFocus: Boolean) {
        // Losing focus changes nothing, so the details keep the last focused movie.
        if (hasFocus) {
            detailsViewHolder.update(item)

            // Chercher l'image de fond sur le parent
            val backgroundImageView = parentFragment?.view?.findViewById<ImageView>(R.id.image_background)
            // If the parent has no image_background, only the details are updated.
            backgroundImageView?.let {
                ImageUtils.loadWithDrawable(
                    requireContext(),
                    item.bannerUrl,
                    it,
                    drawable = R.drawable.default_image_banner_small
                )
            }
        }
    }
}
