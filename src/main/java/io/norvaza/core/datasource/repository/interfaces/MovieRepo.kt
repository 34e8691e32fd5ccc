/*
 * Contract for attaching subtitles to a MovieDownload, with the result wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload

interface MovieRepo {

    suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload>
}
