/*
 * Records watch progress and watched state for movies, episodes and sport events, sending each
 * change to the history web API and to the local database. Every method switches to dispatcherIO
 * and builds an API helper that carries the authorization token, the active profile id and the
 * item's fields. It pairs that helper with a DAO helper and hands both to SmartUpdater.update. The
 * toggle methods change the in-memory episodes before the update starts, so the caller's objects
 * already show the new state.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateProgressDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.helper.MovieHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSeasonWatchedApiHelper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toInt
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * authorizationToken, activeProfileId and dispatcherIO are inherited from AbsRepository, which
 * receives sharedPreferenceUtil.
 */
@Singleton
class HistoryRepository @Inject constructor(
    private val historyApi: HistoryApi,
    private val movieDao : MovieDao,
    private val movieDownloadDao : MovieDownloadDao,
    private val episodeDao : EpisodeDao,
    private val episodeDownloadDao : EpisodeDownloadDao,
    private val sportEventDao: SportEventDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil : SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), HistoryRepo {

    /**
     * Writes through both the movie DAO and the movie-download DAO, using the transaction manager,
     * and passes progress to the API via TimeUtils.millsToSecond.
     */
    override suspend fun updateProgress(movie: Movie) = withContext(dispatcherIO) {
        SmartUpdater(
            MovieHistoryApiHelper(
                historyApi,
                authorizationToken,
                activeProfileId,
                movie.id,
                TimeUtils.millsToSecond(movie.progress)
            ),
            UpdateProgressDaoHelper(movieDao, movieDownloadDao, transactionManager)
        ).update(movie)
    }

    /**
     * The episode is addressed by show id, season number and episode number, and its finished flag
     * is sent as an int alongside the converted progress.
     */
    override suspend fun updateProgress(episode: Episode) = withContext(dispatcherIO) {
        SmartUpdater(
            TvShowHistoryApiHelper(
                historyApi,
                authorizationToken,
                activeProfileId,
                episode.tvShowId,
                episode.seasonNumber,
                episode.episodeNumber,
                episode.isFinishedInt,
                TimeUtils.millsToSecond(episode.progress)
            ),
            UpdateProgressDaoHelper(episodeDao, episodeDownloadDao, transactionManager)
        ).update(episode)
    }

    suspend fun toggleWatchedEpisode(tvShow: TvShow, seasonIndex: Int, episodeIndex: Int) =
        withContext(dispatcherIO) {
            // seasonIndex and episodeIndex must be valid positions in tvShow.seasons and in that
            // season's episodes list.
            val episode = tvShow.seasons[seasonIndex].episodes[episodeIndex]
            // Kept so that revertLocal can restore the exact progress the episode had before the
            // toggle.
            val previousProgress = episode.progress
            // A null flag counts as unwatched and becomes true; any other value is negated.
            episode.looksWatched = episode.looksWatched?.let {
                !it
            } ?: true
            // Marking the episode watched sets progress to the full duration, so duration must be
            // non-null or the !! throws; unmarking it resets progress to 0.
            episode.progress = if (episode.looksWatched == true) {
                episode.duration!!
            } else {
                0
            }

            // Unlike the progress methods, this call passes a revertLocal lambda and writes a
            // single episode through UpdateSingleItemDaoHelper.
            SmartUpdater(
                TvShowHistoryApiHelper(
                    historyApi, authorizationToken, activeProfileId, tvShow.id, episode.seasonNumber,
                    episode.episodeNumber, toInt(episode.looksWatched ?: false),
                    TimeUtils.millsToSecond(episode.progress)
                ),
                UpdateSingleItemDaoHelper(episodeDao),
                revertLocal = {
                    // Flips the watched flag back
                    episode.looksWatched = episode.looksWatched?.let {
                        // The toggle above never leaves the flag null, so this always flips it
                        // back; progress returns to its value before the toggle.
                        !it
                    }
                    episode.progress = previousProgress

                    episode
                }
            ).update(episode)
        }

    /**
     * Sets every episode in the season to isWatched instead of toggling each one, then sends one
     * season-level API call with the season number; no revertLocal is supplied.
     */
    suspend fun toggleWatchedSeason(tvShow: TvShow, seasonIndex: Int, isWatched: Boolean) = withContext(dispatcherIO) {
        tvShow.seasons[seasonIndex].episodes.forEach { episode ->
            episode.looksWatched = isWatched
            episode.progress = if (episode.looksWatched == true) {
                // When marking watched, every episode in the season needs a non-null duration.
                episode.duration!!
            } else {
                0
            }
        }
        SmartUpdater(
            TvShowSeasonWatchedApiHelper(
                historyApi, authorizationToken, activeProfileId, tvShow.id,
                tvShow.seasons[seasonIndex].number, toInt(isWatched)
            ),
            UpdateItemsDaoHelper(episodeDao)
        ).update(tvShow.seasons[seasonIndex].episodes)
    }

    /**
     * Sport events are saved through sportEventDao alone, with no download DAO and no transaction
     * manager.
     */
    override suspend fun updateProgress(sportEvent: SportEvent) = withContext(dispatcherIO) {
        SmartUpdater(
            SportEventHistoryApiHelper(
                historyApi,
                authorizationToken,
                activeProfileId,
                sportEvent.id,
                TimeUtils.millsToSecond(sportEvent.progress)
            ),
            UpdateSingleItemDaoHelper(sportEventDao)
        ).update(sportEvent)
    }
}
