/*
 * Sends a user's rating for a movie or TV show to the remote rating API, or deletes it, and keeps
 * the matching local database row in step. Each of the four suspend methods runs on dispatcherIO
 * and builds a fresh SmartUpdater from an API helper (post or delete) and an
 * UpdateSingleItemDaoHelper over the movie or TV show DAO. It then returns whatever update yields
 * for the item passed in. Every API helper gets the authorization token and the active profile id
 * alongside the item id.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.datasource.ws.helper.ItemDeleteRatingApiHelper
import io.norvaza.core.datasource.ws.helper.ItemPostRatingApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class RatingRepository @Inject constructor(
    private val ratingApi: RatingApi,
    private val movieDao: MovieDao, private val tvShowDao: TvShowDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    suspend fun postMovieRating(movie: Movie): StatefulData<Movie> =
        withContext(dispatcherIO) {
            // A null rating can't be posted, so the call returns an unknown-error result wrapping
            // IllegalArgumentException without touching the API or DAO; the !! below relies on
            // this check.
            if (movie.userRating == null)
                StatefulData.unknownError(IllegalArgumentException())
            else {
                val updater = SmartUpdater(
                    apiHelper = ItemPostRatingApiHelper(
                        ratingApi, authorizationToken, movie.id, movie.userRating!!,
                        activeProfileId
                    ),
                    daoHelper = UpdateSingleItemDaoHelper(movieDao)
                )
                updater.update(movie)
            }
        }

    suspend fun postTvShowRating(tvShow: TvShow): StatefulData<TvShow> =
        withContext(dispatcherIO) {
            // Same guard as for movies: a missing userRating ends in an unknown-error result
            // before any request is built.
            if (tvShow.userRating == null)
                StatefulData.unknownError(IllegalArgumentException())
            else {
                val updater = SmartUpdater(
                    apiHelper = ItemPostRatingApiHelper(
                        ratingApi, authorizationToken, tvShow.id, tvShow.userRating!!,
                        activeProfileId
                    ),
                    daoHelper = UpdateSingleItemDaoHelper(tvShowDao)
                )
                updater.update(tvShow)
            }
        }

    /**
     * Deleting needs no rating value, so unlike posting there is no null check.
     */
    suspend fun deleteMovieRating(movie: Movie): StatefulData<Movie> =
        withContext(dispatcherIO) {
            val updater = SmartUpdater(
                apiHelper = ItemDeleteRatingApiHelper(
                    ratingApi, authorizationToken, movie.id,
                    activeProfileId
                ),
                daoHelper = UpdateSingleItemDaoHelper(movieDao)
            )
            updater.update(movie)
        }

    suspend fun deleteTvShowRating(tvShow: TvShow): StatefulData<TvShow> =
        withContext(dispatcherIO) {
            // Same flow as deleteMovieRating, with the updater built and used in one expression.
            SmartUpdater(
                apiHelper = ItemDeleteRatingApiHelper(
                    ratingApi, authorizationToken, tvShow.id,
                    activeProfileId
                ),
                daoHelper = UpdateSingleItemDaoHelper(tvShowDao)
            ).update(tvShow)
        }

}
