/*
 * Shows the TV show rows of the home screen and drives the shared details area of the parent
 * fragment. The view model's category stream is handed to onCategoriesNew, which fills the section
 * adapter. Each row's paging flow is then fed to its own row adapter through the onCategoryLoaded
 * callback. Focus on an item updates the parent's banner and background image, a click opens the
 * show, and a long click toggles its favorite state through a view model shared across the
 * activity.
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
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvcoreui.ui.handleLatest
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.HomeSectionPagingListAdapter
import io.norvaza.tvstartupshow.ui.restoreFocus
import io.norvaza.tvstartupshow.ui.viewholder.details.main.TvShowBannerViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeTvShowFragment : AbsSectionFragment<TvShow>() {

    override val viewModel: HomeTvShowViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this view model
     * gets the same instance.
     */
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    /**
     * Resolved lazily on first use, which happens on the first focused item; the parent fragment's
     * view must exist and contain main_details, or the !! throws.
     */
    override val detailsViewHolder by lazy { TvShowBannerViewHolder(requireParentFragment().view?.findViewById<View>(R.id.main_details)!!) }

    override val sectionListAdapter by lazy { HomeSectionPagingListAdapter<TvShow>() }

    override fun initViewModels() {
        with(viewModel) {
            // Launched in the view lifecycle scope, so collection stops when this fragment's view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                handleLatest(categoryWithDataFlow, ::onCategoriesNew)
            }
            updateNew()
        }
    }

    override fun initViews() {
        super.initViews()
        // Assigned before the grid receives the adapter further down, so the callback is already
        // set when rows are bound.
        sectionListAdapter.onCategoryLoaded = { adapter, flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Feed each category's paging data into its row adapter while the view exists
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // collectLatest cancels a submitData call that is still running when the flow
                    // emits newer paging data.
                    flow.collectLatest(adapter::submitData)
                }
            }
        }

        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).apply {
            adapter = sectionListAdapter
            addItemDecoration(VerticalListItemDecoration(getDimension(R.dimen.small_progress_bar_height)))
            setPaddingRelative(0, 0, 0, 0)
        }
        // The parent's duration label is hidden while this section is shown.
        parentFragment?.view?.findViewById<MaterialTextView>(R.id.duration_text)?.visibility = View.GONE

        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view).layoutParams.apply {
            // Throws ClassCastException if the grid's parent layout does not use margin layout
            // params.
            this as ViewGroup.MarginLayoutParams
            setMargins(0, getDimension(R.dimen.stroke_width), 0, getDimension(R.dimen.default_margin_negative))
            // The same params object, with its margins already set, is assigned to the fading edge
            // layout.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).layoutParams = this
        }
    }

    private fun onCategoriesNew(data: List<PagingCategory<TvShow>>) {
        sectionListAdapter.update(data)
        (activity as? MainActivity)?.clearSideBarFocus()
        // The item view cache is sized to the category count, so with 5 categories up to 5
        // off-screen rows stay cached rather than being rebound.
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.setItemViewCacheSize(data.size)
    }

    override fun refresh() {
        // Moves focus back into the grid.
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).restoreFocus()
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun onItemLongClick(item: TvShow) {
        // Both the toggle and the snackbar run inside ifNetworkConnected, each with its own call
        // to reverseFavorite.
        ifNetworkConnected {
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun onItemFocus(item: TvShow, hasFocus: Boolean) {
        // Focus loss is ignored, so the banner and background keep showing the last focused show.
        if (hasFocus) {
            detailsViewHolder.update(item)
            parentFragment?.view?.findViewById<ImageView>(R.id.image_background)?.let {
                // default_image_banner_small is the drawable passed to the loader together with
                // the banner URL.
                ImageUtils.loadWithDrawable(requireContext(), item.bannerUrl, it, drawable = R.drawable.default_image_banner_small)
            }
        }
    }

    companion object {
        fun create(): HomeTvShowFragment {
            return HomeTvShowFragment()
        }
    }
}
