package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Unlike SaveTvShowAndEpisodesDaoHelper, the show's row is updated in place, so its links to
 * categories and its paging key stay; a show not stored is not added. Its episodes are stored.
 */
class UpdateTvShowAndEpisodesDaoHelper(
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<TvShow> {

    override suspend fun save(data: TvShow) {
        transactionManager.runInTransaction {
            tvShowDao.update(data)
            episodeDao.insert(data.seasons.flatMap { it.episodes })
        }
    }
}
