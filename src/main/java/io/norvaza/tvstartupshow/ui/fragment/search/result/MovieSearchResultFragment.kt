/*
 * Shows movie search results in a five-column grid of cards that display additional info. It
 * supplies the shared search-result base with movie search and favorite-update view models.
 * Clicking a card opens that movie through NavigationUtils.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

class MovieSearchResultFragment : AbsSearchResultFragment<Movie, CardViewableViewHolder<Movie>>() {
    companion object {
        private const val GRID_SIZE = 5

        fun create(
            keyword: String = ""
        ): MovieSearchResultFragment = MovieSearchResultFragment().apply {
            this.keyword = keyword
        }
    }
    
    override val viewModel: SearchMovieViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by viewModels { appViewModelFactory }
    /**
     * Created lazily on first access, one adapter per fragment instance.
     */
    override val itemGridAdapter: CardViewableGridAdapter<Movie> by lazy {
        CardViewableGridAdapter<Movie>(
            setAdjustWidth = true,
            showAdditionalInfo = true
        )
    }
    override val subtitleStringRes = R.string.search_movie
    override val gridSize: Int
        get() = GRID_SIZE

    override fun onItemClick(item: Movie) {
        // requireContext throws if the fragment is not attached, unlike the live TV fragment,
        // which skips playback without a context.
        NavigationUtils.gotoMovie(requireContext(), item)
    }
}
