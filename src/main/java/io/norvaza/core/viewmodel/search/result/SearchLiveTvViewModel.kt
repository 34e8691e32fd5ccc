/*
 * Searches live TV channels through the live TV repository. When results are refreshed, it keeps
 * the program lists of the shown channels, which the refreshed channels would otherwise lose.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.utils.findById
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

class SearchLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsSearchViewModel<LiveTv>(settingsRepository) {

    //----------------------------------------------------------------------------------------------------------------//
    // Overridden methods

    override suspend fun requestSearch(keyword: String, fetch: Boolean) = liveTvRepository
        .search(keyword, fetch)
    override suspend fun requestHints(keyword: String, amount: Int) = liveTvRepository.loadHints(keyword, amount)

    override suspend fun requestUpdate(items: List<String>, searchKeyword: String, fetch: Boolean) = liveTvRepository
        .updateSearchResult(items, searchKeyword, fetch)
    /**
     * For each refreshed channel, this finds the shown channel with the same id and, if that
     * channel had programs, hands them to setAll on the new channel's program list. newData itself
     * is changed and returned.
     */
    override fun updatedData(oldData: List<LiveTv>, newData: List<LiveTv>): List<LiveTv> {
        for (i in newData) {
            val liveTvFromOldData = oldData.findById(i.id)
            val oldDataPrograms = liveTvFromOldData?.programs
            // Null or empty old programs leave the refreshed programs as they are, as with a
            // channel that has no match in oldData.
            if (!oldDataPrograms.isNullOrEmpty()) {
                i.programs.setAll(oldDataPrograms)
            }
        }
        return newData
    }
}
