/*
 * Fills in the TV shows genre grid of search. It sets the TV_SHOW search type and the TV show
 * genres subtitle. Its category view model is scoped to this fragment and built by
 * appViewModelFactory, and create() returns a new instance.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvstartupshow.R

class TvShowsSearchCategoryGridFragment : AbsSearchCategoryGridFragment<TvShow>() {

    override val type = SearchType.TV_SHOW

    override val viewModel: SearchTvShowCategoryViewModel by viewModels { appViewModelFactory }

    override fun getSubtitleResId() = R.string.search_genres_tvshow

    companion object {
        fun create() = TvShowsSearchCategoryGridFragment()
    }
}
