/*
 * Fills in the sport events genre grid of search. It sets the SPORT_EVENT search type and the
 * sport event genres subtitle. Its category view model is scoped to this fragment and built by
 * appViewModelFactory, and create() returns a new instance.
 */
package io.norvaza.tvstartupshow.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvstartupshow.R

class SportEventSearchCategoryGridFragment : AbsSearchCategoryGridFragment<SportEvent>() {

    override val type = SearchType.SPORT_EVENT

    override val viewModel: SearchSportEventCategoryViewModel by viewModels { appViewModelFactory }

    override fun getSubtitleResId() = R.string.search_genres_sportevent

    companion object {
        fun create() = SportEventSearchCategoryGridFragment()
    }
}
