/*
 * Implements SaveDaoHelper for a single Episode: the show id, season and episode are all taken
 * from that episode and written to the show table and the download table within one transaction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.Episode

/**
 * Makes the episode the recent one of its show, in the show and in its downloaded copy together.
 */
class UpdateTvShowRecentEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<Episode> {

    override suspend fun save(data: Episode) {
        // Coordinates are read once, outside the transaction, so both updates receive the same
        // season and episode numbers.
        val coordinates = data.coordinates
        transactionManager.runInTransaction {
            tvShowDao.updateTvShowRecentEpisode(data.tvShowId, coordinates.season, coordinates.episode)
            tvShowDownloadDao.updateTvShowRecentEpisode(data.tvShowId, coordinates.season, coordinates.episode)
        }
    }
}
