/*
 * Binds the generic search view model to TV shows: the search, hint and update hooks each forward
 * their arguments unchanged to the TV show repository and return its result, so all TV show search
 * work goes through that repository.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class SearchTvShowViewModel @Inject constructor(
        private val tvShowRepository: TvShowRepository,
        settingsRepository: SettingsRepository
) : AbsSearchViewModel<TvShow>(settingsRepository) {

    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
            tvShowRepository.search(keyword, fetch)

    override suspend fun requestHints(keyword: String, amount: Int) =
            tvShowRepository.loadHints(keyword, amount)

    override suspend fun requestUpdate(items: List<String>, searchKeyword: String, fetch: Boolean) =
            tvShowRepository.updateSearchResult(items, searchKeyword, fetch)
}
