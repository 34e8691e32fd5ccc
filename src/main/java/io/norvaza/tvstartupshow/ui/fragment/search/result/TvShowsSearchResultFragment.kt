/*
 * Shows TV show search results in a five-column grid of cards, supplying the
 * AbsSearchResultFragment superclass with its view models, adapter and subtitle. Choosing a card
 * opens that show through NavigationUtils.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

class TvShowsSearchResultFragment : AbsSearchResultFragment<TvShow, CardViewableViewHolder<TvShow>>() {

    override val gridSize: Int get() = GRID_SIZE

    override val viewModel: SearchTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by viewModels { appViewModelFactory }

    /**
     * Built lazily on first use and typed to TvShow, so the grid's cards match the TvShow item
     * type the superclass is given.
     */
    override val itemGridAdapter: CardViewableGridAdapter<TvShow> by lazy { CardViewableGridAdapter<TvShow>(true) }
    override val subtitleStringRes: Int = R.string.search_tvshow

    /**
     * requireContext throws IllegalStateException if a click arrives while the fragment is
     * detached.
     */
    override fun onItemClick(item: TvShow) { NavigationUtils.gotoTvShow(requireContext(), item) }

    companion object {
        private const val GRID_SIZE = 5

        /**
         * Called with no argument, the keyword is the empty string.
         */
        fun create(keyword: String = ""): TvShowsSearchResultFragment {
            return TvShowsSearchResultFragment().also { it.keyword = keyword }
        }
    }

}
