/*
 * Builds a grid screen in initViews: a loading state or a connection error, grid focus and
 * prefetch, a fading edge and padding, with the fade kept in step with the selection on each
 * scroll and on resume. Subclasses supply the adapter, view models and item callbacks. Loaded data
 * returns through onDataLoaded, which ends the loading state and passes the list to the callback
 * or to onEmptyData.
 */
package io.norvaza.tvstartupshow.ui.fragment.grid.base

import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.base.AdapterActions
import io.norvaza.tvstartupshow.ui.disableJumpsOnBackScroll
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.base.ScrollableFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvstartupshow.ui.increasePrefetchItemCount
import io.norvaza.tvstartupshow.ui.viewholder.details.IDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView

// A fragment with a grid
abstract class AbsGridFragment<T, AD : AdapterActions<T>>(
    contentLayoutId: Int = R.layout.grid_fragment_layout,
    refreshOnResume: Boolean = true
) : AbsRefreshableFragment(contentLayoutId, refreshOnResume), ISpinnerHandler,
    FavoriteCoordinatorFragment.IEmptyFragment, ScrollableFragment where T : Identifiable, T: Favorable {
    /**
     * Assigned in initViewModels; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var buffer: LifecycleBuffer
    protected var isSearchCategory = false
    protected var category: Category? = null

    override var spinner: Spinner? = null
    var onDataLoaded: ((data: List<T>) -> Unit)? = null
    /**
     * The default does nothing, so an empty result with no onDataLoaded callback has no effect
     * until a handler is assigned.
     */
    override var onEmptyData: () -> Unit = {}
    
    override fun initViewModels() {
        buffer = LifecycleBuffer[this]
    }
    
    override fun initViews() {
        // Loading is turned on only when connected. Offline, the host activity, cast to
        // AbsActivity, shows a connection error instead, and loading is never turned on.
        if (NetworkUtils.isConnected(requireContext())) {
            handleLoading(true)
        } else {
            (this.activity as AbsActivity).errorDialog?.showDataErrorAlert(
                requireContext(),
                DataErrorType.ConnectionError
            )
        }
        
        spinner?.requestFocus()
        
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.apply {
            // A genre opened from Search is a page over it: its grid takes the focus (its first
            // item once loaded).
            if (isSearchCategory) requestFocus()
            disableJumpsOnBackScroll()
            increasePrefetchItemCount(viewModel.gridPageSize)

            // Only the third edge argument is enabled. updateFade sets its size, and the listener
            // below re-runs it on every scroll.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(false, false, true, false)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        updateFade()
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
        }

        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).setPaddingRelative(
            getDimension(R.dimen.padding_xxlarge),
            getDimension(R.dimen.shadow_radius),
            getDimension(R.dimen.padding_xxlarge),
            0
        )
    }
    
    /**
     * The fade is dropped when the last item is selected and set to top_fade_height otherwise.
     * With 20 items, position 19 gives 0 and position 5 gives top_fade_height. With no adapter the
     * right side is null, the comparison fails, and the fade is applied.
     */
    private fun updateFade() {
        requireView().findViewById<CoolScrollVerticalGridView>(R.id.vertical_grid_view)?.apply {
            if (selectedPosition == adapter?.itemCount?.minus(1)) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(0, 0, this@apply.getDimension(R.dimen.top_fade_height), 0)
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // This re-applies the fade so it matches the current selection when the screen resumes.
        launchWithErrorHandler {
            updateFade()
        }
    }
    
    override fun scrollToTop() {
        // The recycler_view id comes from another R class, and nothing happens if the fragment has
        // no view or the id is not found.
        view?.findViewById<RecyclerView>(tv.apollogrout.androidtv.R.id.recycler_view)?.smoothScrollToPosition(0)
    }
    
    /**
     * A set callback receives the whole list, even an empty one, and onEmptyData is then skipped.
     * Without a callback, only an empty list calls onEmptyData.
     */
    fun onDataLoaded(data: List<T>) {
        handleLoading(false)

        onDataLoaded?.let {
            it(data)
        } ?: run {
            if (data.isEmpty()) {
                onEmptyData()
            }
        }
    }

    protected abstract fun createAdapter(): AD
    protected abstract fun onItemLongClick(item: T)
    protected abstract fun onFocusChanged(item: T, hasFocus: Boolean)
    protected abstract fun initAdapter()
    
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract val viewModel: GridViewModel
    protected abstract val gridSize: Int
    protected abstract val itemAdapter: AD
    protected open fun onItemClick(item: T) {}
    protected abstract val detailsViewHolder: IDetailsViewHolder<T>
    protected abstract fun setAdapter(adapter: AD)
}
