/*
 * Fills in the live TV genre grid of search. It sets the LIVE_TV search type and the live TV
 * genres subtitle. Its category view model is scoped to this fragment and built by
 * appViewModelFactory, and create() returns a new instance.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvstartupshow.R

class LiveTvSearchCategoryGridFragment : AbsSearchCategoryGridFragment<LiveTv>() {

    override val type = SearchType.LIVE_TV

    override val viewModel: SearchLiveTvCategoryViewModel by viewModels { appViewModelFactory }

    override fun getSubtitleResId() = R.string.search_genres_livetv

    companion object {
        fun create() = LiveTvSearchCategoryGridFragment()
    }
}
