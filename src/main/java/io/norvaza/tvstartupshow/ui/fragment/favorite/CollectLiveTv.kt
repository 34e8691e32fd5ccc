package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Submits every new PagingData of the flow to the adapter, dropping the one still being submitted.
internal suspend fun collectLiveTv(
    flow: Flow<PagingData<LiveTv>>,
    adapter: LiveTvPagingAdapter,
): Unit = flow.collectLatest(adapter::submitData)
