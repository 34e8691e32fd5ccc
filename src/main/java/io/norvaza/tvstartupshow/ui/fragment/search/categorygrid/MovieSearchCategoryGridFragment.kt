/*
 * Fills in the movie genre grid of search. It sets the MOVIE search type and the movie genres
 * subtitle. Its category view model is scoped to this fragment and built by appViewModelFactory,
 * and create() returns a new instance.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvstartupshow.R

class MovieSearchCategoryGridFragment : AbsSearchCategoryGridFragment<Movie>() {

    override val type = SearchType.MOVIE

    override val viewModel: SearchMovieCategoryViewModel by viewModels { appViewModelFactory }

    override fun getSubtitleResId() = R.string.search_genres_movie

    companion object {
        fun create() = MovieSearchCategoryGridFragment()
    }
}
