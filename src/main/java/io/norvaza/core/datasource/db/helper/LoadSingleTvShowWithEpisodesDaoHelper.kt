/*
 * Loads one downloaded TV show, chosen by the id given at construction, together with its
 * episodes, and maps the relation into a TvShowDownload.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.map
import io.norvaza.data.entity.download.tvshow.TvShowDownload

class LoadSingleTvShowWithEpisodesDaoHelper(
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val id : String
) : LoadDaoHelper<TvShowDownload?> {

    override suspend fun load(): TvShowDownload? {
        // If no show has the id, this yields null and skips the mapping.
        return tvShowDownloadDao.getWithEpisodes(id)?.map()
    }
}
