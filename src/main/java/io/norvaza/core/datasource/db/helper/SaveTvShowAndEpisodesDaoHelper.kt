package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Stores the show and the episodes of all its seasons in one transaction, replacing stored rows.
 */
class SaveTvShowAndEpisodesDaoHelper(
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<TvShow> {

    override suspend fun save(data: TvShow) {
        transactionManager.runInTransaction {
            tvShowDao.insert(data)
            episodeDao.insert(data.seasons.flatMap { it.episodes })
        }
    }
}
