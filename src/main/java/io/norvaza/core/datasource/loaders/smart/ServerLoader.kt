/*
 * Fills in AbsServerLoader from injected parts: ApiHelper makes the request, Mapper converts its
 * body to the result type, and an optional SaveDaoHelper stores results.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.base.AbsServerLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError

class ServerLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>? = null
) : AbsServerLoader<RequestType, ResultType>() {

    /**
     * Called on the received network value, with the conversion done entirely by the mapper.
     */
    override fun RequestType.map(): ResultType = mapper.fromRequestToResult(this)

    override suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError> =
        apiHelper.load()

    /**
     * With no saveDaoHelper nothing is saved.
     */
    override suspend fun saveToCache(item: ResultType) {
        saveDaoHelper?.save(item)
    }
}
