/*
 * Loads one TvShow by the constructor id through TvShowDao's relation query and maps it. When no
 * row matches, load returns null without mapping.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.map
import io.norvaza.data.entity.tvshow.TvShow

class LoadTVSingleTvShowWithEpisodesDaoHelper(
    private val tvShowDao: TvShowDao,
    private val id : String
) : LoadDaoHelper<TvShow?> {

    override suspend fun load(): TvShow? {
        return tvShowDao.getWithEpisodes(id)?.map()
    }
}
