package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventGridPagingDataAdapterWithPlaceholder
import kotlinx.coroutines.flow.Flow

/**
 * collects and binds the [flow] with [viewLifecycleOwner]
 * under [Lifecycle.State.CREATED]: collection runs while the view
 * lifecycle is at least [Lifecycle.State.CREATED] and is cancelled
 * when it drops below that state.
 */
internal suspend fun AllFavoriteFragment.collectSportEventsWhenCreated(
    flow: Flow<PagingData<SportEvent>>,
    adapter: SportEventGridPagingDataAdapterWithPlaceholder,
): Unit = viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
    // The caller stays suspended until the view lifecycle is destroyed. This block, and the
    // collection with it, is only cancelled at that point.
    collectSportEvents(flow = flow, adapter = adapter)
}
