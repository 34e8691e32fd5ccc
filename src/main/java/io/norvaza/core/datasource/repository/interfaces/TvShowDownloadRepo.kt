package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import kotlinx.coroutines.flow.Flow

/**
 * Contract for downloadable TV shows. The list of all downloaded episodes and the episodes of one
 * season are plain Flows obtained without a coroutine. Loading a show by id and resolving an
 * episode's media are suspend calls that return StatefulData.
 */
interface TvShowDownloadRepo {

    fun getAllDownloadEpisodesFlow(): Flow<List<EpisodeDownload>>

    suspend fun getFullTvShowById(id: String, fetch: Boolean = true): StatefulData<TvShowDownload>

    fun getEpisodesFromSeason(season: Int, id: String): Flow<List<Episode>>

    suspend fun getEpisodeMedia(episode: EpisodeDownload): StatefulData<EpisodeDownload>
}
