/*
 * Contract for loading a LiveTv by id, then passing that LiveTv back in to resolve its media.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv

interface LiveTvRepo {

    suspend fun getLiveTvById(id: String, fetch: Boolean = true): StatefulData<LiveTv>

    suspend fun getLiveTvMedia(liveTv: LiveTv): StatefulData<LiveTv>
}
