/*
 * Wraps one ApiHelper so its fixed request can be sent as the update of any result type, chosen
 * per call. The response is handled by AbsServerUpdater.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsServerUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Sends serverDataUpdater's request only; the item passed to update is what a success carries.
 */
class ServerUpdater<RequestType>(
    private val serverDataUpdater: ApiHelper<RequestType>
) {

    suspend fun <ResultType> update(item: ResultType): StatefulData<ResultType> =
        object : AbsServerUpdater<RequestType, ResultType>() {
            // The item is not used here. The request was fixed when serverDataUpdater was built.
            override suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError> =
                serverDataUpdater.load()
        }.update(item)
}
