/*
 * Declares how playback progress is stored for sport events, movies and episodes. Each overload
 * returns the same entity type wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode

interface HistoryRepo {

    suspend fun updateProgress(sportEvent: SportEvent): StatefulData<SportEvent>

    suspend fun updateProgress(movie: Movie): StatefulData<Movie>

    suspend fun updateProgress(episode: Episode): StatefulData<Episode>
}
