package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsSmartUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError

/**
 * Writes item to the cache through daoHelper and sends apiHelper's request; on a failed request
 * the cache gets revertLocal(item) (item itself when no revert is given).
 */
class SmartUpdater<RequestType, ResultType>(
    private val apiHelper: ApiHelper<RequestType>,
    private val daoHelper: SaveDaoHelper<ResultType>,
    private val revertLocal: (ResultType?) -> ResultType? = { it }
) : AbsSmartUpdater<RequestType, ResultType>() {

    @Suppress("UNCHECKED_CAST")
    override fun ResultType.revertChanges(): ResultType = revertLocal(this) as ResultType

    override suspend fun updateCache(item: ResultType) = daoHelper.save(item)

    override suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError> =
        apiHelper.load()
}
