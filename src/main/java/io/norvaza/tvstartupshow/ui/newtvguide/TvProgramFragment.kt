package io.norvaza.tvstartupshow.ui.newtvguide

import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.tvguide.AbsTvGuideViewModel
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.tvguideview.TvGuideView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.MainActivity

/**
 * The TV guide section: the guide of the live TV category chosen in its own spinner.
 */
class TvProgramFragment : AbsTvProgramFragment() {

    override val viewModel: TvGuideViewModel by viewModels { appViewModelFactory }

    override fun initViewModels() {
        super.initViewModels()
        viewModel.categoriesLiveData.handle(this, ::onCategories)
    }

    override fun initViews() {
        spinnerView = requireView().findViewById(R.id.spinner)
        super.initViews()
        viewModel.updateCategories(true)
    }

    private fun onCategories(data: List<Category>) {
        spinnerView?.apply {
            this.data = data.map { it.title }
            // Keeps the category chosen before the view was recreated.
            selectedItem = data.indexOfFirst { it.id == viewModel.category?.id }.coerceAtLeast(0)
            setOnItemSelectedListener { _, position ->
                val category = data.getOrNull(position) ?: return@setOnItemSelectedListener
                if (category.id != viewModel.category?.id) {
                    viewModel.category = category
                    viewModel.submitEvent(AbsTvGuideViewModel.TvGuideEvent.Submit)
                }
            }
        }
        // Opened from the sidebar, the guide takes the focus now: an empty spinner can't take it.
        (activity as? MainActivity)?.clearSideBarFocus()
    }

    /**
     * Choosing the current order, or choosing while offline, changes nothing.
     */
    override fun setSort(sortType: SortType) {
        if (viewModel.getSortType() == sortType || !NetworkUtils.isConnected(requireContext())) return
        viewModel.setSort(sortType)
        view?.findViewById<TvGuideView>(R.id.tvguide)?.hideTable()
        viewModel.submitEvent(AbsTvGuideViewModel.TvGuideEvent.Submit)
    }

    override fun onFavoriteChangeEvent(item: LiveTv) = AbsTvGuideViewModel.TvGuideEvent.ToggleFavorite(item)
}
