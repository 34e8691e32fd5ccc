/*
 * Supplies the favorite-channel guide. tvGuidePagingData asks the guide repository for favorite
 * channels ordered by ALPHABET in the stored sort type, 12 per page. The sort type is read and
 * written through the same repository, and because the getter runs on every submit, a setSort
 * shows up on the next reload.
 */
package io.norvaza.core.viewmodel.tvguide

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * "My TV guide": the guide of the favorite channels only, by name in the stored guide sort order.
 */
class FavoriteTvGuideViewModel @Inject constructor(
    tvGuideRepository: TvGuideRepository,
    liveTvRepository: LiveTvRepository,
    reminderRepository: ReminderRepository,
    settingsRepository: SettingsRepository
) : AbsTvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository) {

    override fun getSortType() = tvGuideRepository.getTvGuideSortType()

    /**
     * This only stores the value; the shown guide changes after the next Submit reloads it.
     */
    override fun setSort(sortType: SortType) {
        tvGuideRepository.setTvGuideSortType(sortType)
    }

    override val tvGuidePagingData: Flow<PagingData<LiveTv>>
        get() = tvGuideRepository.getFavoriteTvGuideData(SortOrders.ALPHABET, getSortType(), PagingConfig(pageSize = PAGE_SIZE))

    companion object {
        // This page size goes to PagingConfig, whose defaults then prefetch one page ahead and
        // load three pages (36 channels) first.
        private const val PAGE_SIZE = 12
    }
}
