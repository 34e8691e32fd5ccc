/*
 * Suspending callback that hands each paging data value of live channels to the fragment's
 * onPagingData.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import androidx.paging.PagingData
import io.norvaza.data.entity.livetv.LiveTv

class OnPagingDataHandler(
    private val fragment: AbsTvProgramFragment
  ) : suspend (PagingData<LiveTv>) -> Unit {
  override suspend fun invoke(pagingData: PagingData<LiveTv>) {
    fragment.onPagingData(pagingData)
  }

}
