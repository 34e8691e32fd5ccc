/*
 * Contract for attaching subtitles to an Episode, with the result wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.tvshow.Episode

interface TvShowRepo {

    suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode>
}
