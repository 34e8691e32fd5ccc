/*
 * Base fragment that shows search categories for one SearchType in a two-column grid and opens
 * that category's search screen when one is clicked. Subclasses supply the type, the category view
 * model and the subtitle string. initViewModels routes the view model's category data into
 * onCategories, which trims the list before handing it to the adapter. initViews sets up the grid,
 * adapter, spacing and fading, and onResume reloads categories when needed and refreshes search
 * history for the type. The history and shared view models are scoped to the parent fragment
 * rather than to this one.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.core.viewmodel.search.category.AbsSearchCategoryViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CategoryGridAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.FadingFragment
import io.norvaza.tvstartupshow.ui.widget.CoolScrollVerticalGridView

abstract class AbsSearchCategoryGridFragment<T : Identifiable> :
    AbsFragment(R.layout.home_fragment_search_content), FadingFragment {
    private val historyViewModel by viewModels<SearchHistoryViewModel>(::requireParentFragment) { appViewModelFactory }
    private val sharedViewModel by viewModels<SearchSharedViewModel>(::requireParentFragment) { appViewModelFactory }
    override var isInitial: Boolean = true


    companion object {
        private const val GRID_SIZE = 2
    }

    protected abstract val type: SearchType

    protected abstract val viewModel: AbsSearchCategoryViewModel<T>

    protected abstract fun getSubtitleResId(): Int

    private val categoryAdapter by lazy { CategoryGridAdapter() }

    override fun initViewModels() {
        // The empty loadingObserver ignores loading states, so nothing changes on screen while
        // categories are fetched.
        viewModel.categoryLiveData.handle(this, ::onCategories, loadingObserver = { })
    }

    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.subtitle_text).setText(getSubtitleResId())

        requireView().findViewById<CoolScrollVerticalGridView>(R.id.recycler_view).apply {
            setNumColumns(GRID_SIZE)
            adapter = categoryAdapter.apply {
                onClickListener = ::onItemClick
            }

            val horizontalSpace = this.resources.getDimensionPixelSize(R.dimen.padding_small)
            // All existing decorations are removed first, so repeated calls leave exactly one
            // GridItemDecoration instead of stacking extra spacing.
            while (this.itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(horizontalSpace, GRID_SIZE))
        }
        setupFading(
            requireContext(),
            requireView().findViewById(R.id.recycler_view),
            requireView().findViewById(R.id.fel_layout)
        )
    }

    override fun onResume() {
        super.onResume()
        // A null value, meaning nothing has loaded yet, or any state other than SUCCESS triggers
        // update(true). After a successful load, resuming keeps the categories already shown.
        if (viewModel.categoryLiveData.value?.state != State.SUCCESS) {
            viewModel.update(true)
        }
        // Search history for this type is refreshed on every resume, whatever the category state
        // is.
        historyViewModel.update(type)
    }


    // Drops the last item when the count does not fill the grid rows evenly
    private fun onCategories(data: List<Category>) {
        // With GRID_SIZE 2, five items give upto 4 (lastIndex), so the fifth is left out, while
        // six items give upto 6 and all are kept. An empty list gives upto 0, which makes an empty
        // subList.
        val upto =
            if (data.size % GRID_SIZE == 0) data.size else data.lastIndex
        categoryAdapter.update(data.subList(0, upto))
    }


    // Action
    private fun onItemClick(item: Category) {
        // The category screen opens only while the device is connected. Otherwise the host
        // activity is treated as an AbsActivity, and its error dialog, if it has one, shows a
        // connection error.
        if (NetworkUtils.isConnected(requireContext())) {
            NavigationUtils.gotoSearchCategory(requireContext(), type, item)
        }else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(activity as AbsActivity, DataErrorType.ConnectionError)
        }
    }

}
