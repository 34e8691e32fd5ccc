/*
 * Maps each SearchType to the search fragment shown for it, either a category grid or a result
 * list for a keyword. Neither when expression has an else branch, so adding a SearchType value
 * stops compiling until both functions get a matching case.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.AbsSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.LiveTvSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.MovieSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.SportEventSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.fragment.search.categorygrid.TvShowsSearchCategoryGridFragment
import io.norvaza.tvstartupshow.ui.fragment.search.result.AbsSearchResultFragment
import io.norvaza.tvstartupshow.ui.fragment.search.result.LiveTvSearchResultFragment
import io.norvaza.tvstartupshow.ui.fragment.search.result.MovieSearchResultFragment
import io.norvaza.tvstartupshow.ui.fragment.search.result.SportEventSearchResultFragment
import io.norvaza.tvstartupshow.ui.fragment.search.result.TvShowsSearchResultFragment

/**
 * Each call builds a new category grid fragment through the type's own create factory. The out
 * projection lets grids over different Identifiable subtypes share one return type.
 */
fun getCategorySearchFragment(type: SearchType): AbsSearchCategoryGridFragment<out Identifiable> {
    return when (type) {
        SearchType.MOVIE -> MovieSearchCategoryGridFragment.create()
        SearchType.LIVE_TV -> LiveTvSearchCategoryGridFragment.create()
        SearchType.TV_SHOW -> TvShowsSearchCategoryGridFragment.create()
        SearchType.SPORT_EVENT -> SportEventSearchCategoryGridFragment.create()
    }
}

/**
 * The keyword is handed unchanged to the matching result fragment's factory. The star and out
 * projections let four differently typed result fragments fit one declared return type.
 */
fun getResultSearchFragment(type: SearchType, keyword: String): AbsSearchResultFragment<*, out PagingAdapter.ViewHolder<*>> {
    return when (type) {
        SearchType.MOVIE -> MovieSearchResultFragment.create(keyword)
        SearchType.LIVE_TV -> LiveTvSearchResultFragment.create(keyword)
        SearchType.TV_SHOW -> TvShowsSearchResultFragment.create(keyword)
        SearchType.SPORT_EVENT -> SportEventSearchResultFragment.create(keyword)
    }
}
