package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheLoader
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Reads only through cacheDataFetcher; the server is never asked.
 */
internal class CacheLoader<ResultType>(
    private val cacheDataFetcher: LoadDaoHelper<ResultType>
) : AbsCacheLoader<ResultType>() {

    override suspend fun loadFromCache(): ResultType = cacheDataFetcher.load()
}
