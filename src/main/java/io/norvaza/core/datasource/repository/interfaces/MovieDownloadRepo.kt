/*
 * Two-step contract for movie downloads: load a MovieDownload by id, then pass it to getMovieMedia
 * to resolve its media.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload

interface MovieDownloadRepo {
    suspend fun getFullMovieById(id: String, fetch: Boolean = true): StatefulData<MovieDownload>

    suspend fun getMovieMedia(movie: MovieDownload): StatefulData<MovieDownload>
}
