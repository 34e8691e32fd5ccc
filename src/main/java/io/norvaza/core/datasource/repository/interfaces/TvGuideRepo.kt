/*
 * Contract for getEpgById, which returns a LiveTv wrapped in StatefulData for the given id.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv

interface TvGuideRepo {
    suspend fun getEpgById(id: String): StatefulData<LiveTv>
}
