package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventGridPagingDataAdapterWithPlaceholder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * the suspending function for collection a [flow].
 * Every new [PagingData] is submitted to [adapter], dropping the one still being submitted.
 */
internal suspend fun collectSportEvents(
    flow: Flow<PagingData<SportEvent>>,
    adapter: SportEventGridPagingDataAdapterWithPlaceholder,
): Unit = flow.collectLatest(adapter::submitData)
