/*
 * Implements SaveDaoHelper with a fixed show id and per-call episode data, so one instance serves
 * one show. Both DAO updates run inside one runInTransaction block.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.LastWatchedEpisode

/**
 * Sets the last watched episode of the show fixed at construction and of its downloaded copy
 * together.
 */
class UpdateTvShowLastWatchedEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val tvShowId: String,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<LastWatchedEpisode> {

    /**
     * The show id comes from the constructor, not from data. Both tables get the same season,
     * episodes and last episode.
     */
    override suspend fun save(data: LastWatchedEpisode) {
        transactionManager.runInTransaction {
            tvShowDao.updateLastWatchedEpisode(tvShowId, data.season, data.episodes, data.lastEpisode)
            tvShowDownloadDao.updateLastWatchedEpisode(tvShowId, data.season, data.episodes, data.lastEpisode)
        }
    }
}
