/*
 * Chooses between ServerLoader and CacheLoader from the fetch flag set at construction. Unlike
 * SmartServerLoader, it never falls back to the cache when the server fails.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * With fetch the server is asked and its mapped result saved; without it only the cache is read.
 */
class SwitchLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val fetch: Boolean
) : Loader<ResultType> {

    /**
     * With fetch false, mapper, apiHelper and saveDaoHelper go unused. With it true, loadDaoHelper
     * goes unused.
     */
    override suspend fun load(): StatefulData<ResultType> =
        if (fetch) ServerLoader(mapper, apiHelper, saveDaoHelper).load()
        else CacheLoader(loadDaoHelper).load()
}
