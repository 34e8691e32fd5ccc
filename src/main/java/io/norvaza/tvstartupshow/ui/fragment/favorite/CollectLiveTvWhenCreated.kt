/*
 * Ties live TV paging to the fragment's view lifecycle, suspending the caller until that lifecycle
 * is destroyed.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import kotlinx.coroutines.flow.Flow

// Collects the flow while the view lifecycle is at least CREATED.
internal suspend fun AllFavoriteFragment.collectLiveTvWhenCreated(
    flow: Flow<PagingData<LiveTv>>,
    adapter: LiveTvPagingAdapter,
): Unit = viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
    // Each time collection restarts, the flow is collected anew, and a cold flow starts over from
    // its beginning.
    collectLiveTv(flow = flow, adapter = adapter)
}
