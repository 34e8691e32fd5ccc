/*
 * Loads every downloaded TV show with its episodes through one relation query and turns each
 * result into a TvShowDownload with the data layer's map extension.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.map
import io.norvaza.data.entity.download.tvshow.TvShowDownload

class LoadAllTvShowsWithEpisodesDaoHelper(
    private val itemDao: TvShowDownloadDao
) : LoadDaoHelper<List<TvShowDownload>> {

    override suspend fun load(): List<TvShowDownload> {
        return itemDao.getAllWithEpisodes().map()
    }
}
