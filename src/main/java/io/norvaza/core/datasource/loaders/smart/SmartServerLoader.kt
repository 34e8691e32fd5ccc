package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Asks the server first and saves its mapped result. When the server fails, the cache is read
 * instead; the server error is kept when the cache holds nothing (null or an empty list).
 */
class SmartServerLoader<RequestType, ResultType>(
    private val dataMapper: Mapper<RequestType, ResultType>,
    private val serverDataFetcher: ApiHelper<RequestType>,
    private val cacheDataSaver: SaveDaoHelper<ResultType>,
    private val cacheDataFetcher: LoadDaoHelper<ResultType>
) : Loader<ResultType> {

    override suspend fun load(): StatefulData<ResultType> {
        val serverData = ServerLoader(dataMapper, serverDataFetcher, cacheDataSaver).load()
        if (serverData.error == null) return serverData
        val cacheData = CacheLoader(cacheDataFetcher).load()
        val data = cacheData.data
        return if (cacheData.error != null || data == null || (data is List<*> && data.isEmpty())) serverData
        else cacheData
    }
}
