package io.norvaza.core.datasource.db.dao.base.save.update

/**
 * Stores the position of the show's most recently played episode.
 */
interface BaseUpdateRecentEpisodeDao {

    @JvmSuppressWildcards
    suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)
}
