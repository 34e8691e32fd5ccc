package io.norvaza.tvstartupshow.ui.newtvguide

import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.tvguide.AbsTvGuideViewModel
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.spinner.Spinner
import io.norvaza.tvguideview.TvGuideView
import io.norvaza.tvstartupshow.R

/**
 * My List's "My TV guide": the guide of the favorite channels. The My List spinner replaces the
 * guide's own one.
 */
class MyTvGuideFragment : AbsTvProgramFragment() {

    override val viewModel: FavoriteTvGuideViewModel by viewModels { appViewModelFactory }

    override fun initViews() {
        requireView().findViewById<View>(R.id.spinner_container).isGone = true
        super.initViews()
    }

    override fun setSort(sortType: SortType) {
        if (viewModel.getSortType() == sortType || !NetworkUtils.isConnected(requireContext())) return
        viewModel.setSort(sortType)
        view?.findViewById<TvGuideView>(R.id.tvguide)?.hideTable()
        viewModel.submitEvent(AbsTvGuideViewModel.TvGuideEvent.Submit)
    }

    // A channel taken off My List leaves this guide.
    override fun onFavoriteChangeEvent(item: LiveTv) = AbsTvGuideViewModel.TvGuideEvent.Remove(item)

    companion object {
        fun create(spinner: Spinner?) = MyTvGuideFragment().apply { spinnerView = spinner }
    }
}
